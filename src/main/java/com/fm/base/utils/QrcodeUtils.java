/*
 * Renders text into a QR code Bitmap with ZXing, optionally drawing a logo over its centre. Both
 * public methods encode the text into a BitMatrix of the requested size and copy it pixel by pixel
 * into an opaque black-and-white ARGB_8888 bitmap. They return null for empty input or when
 * encoding throws WriterException. createQRCode also asks for the highest error-correction level
 * and passes its result to addLogo.
 */
package com.fm.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class QrcodeUtils {

    /**
     * 加载二维码图片
     */
    public static Bitmap createQRImage(String url, final int Width, final int Height) {

        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            // UTF-8 lets non-ASCII text such as Chinese be encoded. No error-correction hint is
            // given, so ZXing's default level applies.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, Width, Height, hints);
            // Row-major buffer: module (x=j, y=i) lands at i * Width + j, so x=3, y=2 at Width 200
            // is index 403. Set modules become opaque black and the rest opaque white.
            int[] pixels = new int[Width * Height];
            for (int i = 0; i < Height; i++) {
                for (int j = 0; j < Width; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * Width + j] = 0xff000000;
                    } else {
                        pixels[i * Width + j] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, Width, 0, 0, Width, Height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 加载二维码图片
     */
    public static Bitmap createQRCode(String url, final int Width, final int Height, Bitmap logo) {
        try {
            if (url == null || "".equals(url)) {
                return null;
            }

            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code still decode with part of its centre covered, which the logo
            // drawn by addLogo relies on.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, Width, Height, hints);
            int[] pixels = new int[Width * Height];
            for (int i = 0; i < Height; i++) {
                for (int j = 0; j < Width; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * Width + j] = 0xff000000;
                    } else {
                        pixels[i * Width + j] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, Width, 0, 0, Width, Height);

            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 在位图的中心位置添加 logo 图片
     *
     * @param qrBitmap 原始位图
     * @param logo    要添加的 logo 图片
     * @return 带有 logo 的位图
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }

        if (logo == null) {
            return qrBitmap;
        }

        int bitmapWidth = qrBitmap.getWidth();
        int bitmapHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // A zero-size base image yields null, while a missing or zero-size logo returns the QR
        // bitmap unchanged.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;

        }


        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // 计算 logo 的放大倍数
        float scaleFactor = bitmapWidth * 1.0F / 5 / logoWidth;


        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the image centre by width / 5 / logoWidth makes the logo one fifth of
            // the QR width. Because the logo is then drawn with its own centre on that pivot, it
            // stays centred. For a 500-pixel code and a 50-pixel logo, the factor is 2: the logo
            // is drawn at 225 to 275 and scaled out to cover 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);

            // 在中心位置添加 logo
            canvas.drawBitmap(logo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);

            canvas.save();
            // 恢复画布
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null rather than the plain QR bitmap.
            result = null;
            e.getStackTrace();
        }
        return result;
    }


}
