/*
 * Screen-size, status-bar and screenshot helpers. Width and height come from the window manager's
 * default display metrics. Snapshots draw an activity's decor view into a new ARGB_8888 bitmap.
 * The WebView snapshot reports its result through OnScreenshotListener, on the main looper with
 * PixelCopy or synchronously on older releases.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

public class DispUtils {


    /**
     * 获取屏宽
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏高
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * Reads the system Resources rather than a context's, so no Context is needed.
     */
    public static DisplayMetrics getDisplay(){
        return Resources.getSystem().getDisplayMetrics();
    }


    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 when the reflective lookup of the internal status_bar_height dimension fails
        // for any reason.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }



    public static Bitmap snapShotWithStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return null;
        }
        View view = activity.getWindow().getDecorView();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);

        // The bitmap is sized to the display metrics rather than the decor view, so any part of
        // the view beyond that size is clipped.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return null;
        }
        View view = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height: a 1080x2340 decor with
        // frame.top 72 gives a 1080x2268 crop starting at y 72.
        int statusBarHeight = frame.top;
        return Bitmap.createBitmap(bmp, 0, statusBarHeight, view.getWidth(), view.getHeight() - statusBarHeight);
    }

    public interface OnScreenshotListener{
        void onScreenshot(Bitmap bitmap);
    }
    public static void snapShotWebView(Activity context, WebView webView, OnScreenshotListener listener) {
        // A non-null listener is called exactly once on every path, with null for missing
        // arguments, a zero-size WebView or a failed copy.
        if (context == null || webView==null||listener == null){
            if (listener != null){
                listener.onScreenshot(null);
            }
            return;
        }
        int width = webView.getWidth();
        int height = webView.getHeight();

        if (width <= 0 || height <= 0) {
            listener.onScreenshot(null);
        } else {
            // 先创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 可以利用PixelCopy API获取WebView截屏（只取窗口中WebView所在的区域）
                int[] location = new int[2];
                webView.getLocationInWindow(location);
                Rect srcRect = new Rect(location[0], location[1], location[0] + width, location[1] + height);
                PixelCopy.request(context.getWindow(), srcRect, bitmap, copyResult -> {
                    if (copyResult == PixelCopy.SUCCESS) {
                        listener.onScreenshot(bitmap);
                    } else {
                        bitmap.recycle();
                        listener.onScreenshot(null);
                    }

                }, new Handler(Looper.getMainLooper()));
            } else {
                // 兼容26之前的
                webView.setDrawingCacheEnabled(true);
                Bitmap drawingCache = webView.getDrawingCache();
                if (drawingCache != null) {
                    //根据drawingCache创建bitmap
                    Bitmap drawingCacheBitmap = Bitmap.createBitmap(drawingCache);
                    webView.setDrawingCacheEnabled(false);
                    listener.onScreenshot(drawingCacheBitmap);
                } else {
                    // With no drawing cache, the WebView's whole content picture is drawn instead,
                    // sized to the picture rather than to the visible view.
                    Picture snapshot = webView.capturePicture();
                    Bitmap pictureBitmap = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), Bitmap.Config.ARGB_8888);
                    // 将WebView的Picture绘制到bitmap上
                    Canvas canvas = new Canvas(pictureBitmap);
                    snapshot.draw(canvas);
                    listener.onScreenshot(pictureBitmap);
                }
            }
        }
    }

    public static int getTitleHeight(Context context) {
        // The title height is the content view's top minus the status bar height. The context must
        // be an Activity, or the cast fails.
        return ((Activity)context).getWindow().findViewById(android.R.id.content).getTop() - getStatusHeight(context);
    }



}
