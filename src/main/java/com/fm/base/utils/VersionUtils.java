/*
 * Reads this app's version name from the PackageManager; it returns an empty string when the
 * package info cannot be read.
 */
package com.fm.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具类
 */
public class VersionUtils {

    /**
     * 获取版本名称
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
