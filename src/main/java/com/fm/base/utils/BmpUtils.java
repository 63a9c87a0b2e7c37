/*
 * Bitmap helpers. One draws a sticker into the top-right corner of a copy of a base image. The
 * other saves a bitmap as a PNG into the shared Pictures folder, through MediaStore on Android 10
 * and above and by writing the file directly on older versions.
 */
package com.fm.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BmpUtils {
    public static Bitmap combineBitmapToTopRight(Bitmap baseBitmap, Bitmap stickerBitmap) {
        // Keeps a 10px margin from the top and right edges. A 1080px base with a 200px sticker
        // gives startX = 870. A sticker wider than the base minus 10 gives a negative x, and its
        // left part is clipped.
        int startX = baseBitmap.getWidth() - stickerBitmap.getWidth() - 10; // 距离右边 10px
        int startY = 10; // 距离顶部 10px

        // 创建一个新的Bitmap，大小与baseBitmap相同
        Bitmap result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas canvas = new Canvas(result);

        // 绘制baseBitmap到新的Bitmap上
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        // 绘制stickerBitmap到新的Bitmap上
        canvas.drawBitmap(stickerBitmap, startX, startY, null);

        return result;
    }
public static void saveBitmap(@NonNull Context context, Bitmap bitmap) {
    // 文件名：当前时间戳
    String filename = "screenshot_" + System.currentTimeMillis() + ".png";

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10（API 29）及以上用 MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // RELATIVE_PATH places the entry under the shared Pictures directory; the resolver insert
        // returns the Uri that the stream is opened on.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            LogUtils.loge("图片已保存到 MediaStore: " + uri.toString());
        } catch (Exception e) {
            LogUtils.loge("保存失败: " + e);
        } finally {
            if (os != null) {
                try { os.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    } else {
        // Android 9 及以下直接写入共享存储
        File pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!pictureFolder.exists()) {
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // stream fails and that failure is logged.
            pictureFolder.mkdirs();
        }
        File imageFile = new File(pictureFolder, filename);

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            LogUtils.loge("图片保存成功，路径：" + imageFile.getAbsolutePath());
        } catch (IOException e) {
            LogUtils.loge("保存失败: " + e);
        } finally {
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }
}

}
