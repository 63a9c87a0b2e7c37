/*
 * Application subclass that stores itself in a static context and rescales the display xdpi from
 * the current screen width. The rescale runs at creation and again on every configuration change,
 * such as a rotation.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class BaseApp extends Application {
    public static boolean Debug = false;//发布后更改为false
    public static Activity mActivity = null;
    public static Context context = null;
    public static final float DESIGN_WIDTH = 750;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        resetDensity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetDensity();
    }

    public void resetDensity() {
        Point size = new Point();
        // 按设计稿宽度重新计算 xdpi
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Android converts pt units as xdpi/72 pixels, so this makes 750pt span the screen width.
        // For example, a 1080px width gives xdpi = 1080/750*72 = 103.68, so 1pt is 1.44px.
        displayMetrics.xdpi = ((size.x) / DESIGN_WIDTH) * 72;
    }

}
