/*
 * Static helpers for the installed app. They read an APK's install time from its file modification
 * time and return the app's label and package name. They also clear the internal and external
 * cache directories by deleting them recursively, children first.
 */
package com.fm.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/** @noinspection ALL*/
public class AppUtils {
    public static long getInstallTime(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            String sourceDir = appInfo.sourceDir; // 获取 APK 文件路径

            // 根据 APK 文件最后修改时间获取安装时间
            File apkFile = new File(sourceDir);
            // Milliseconds since the epoch. This is the APK file's last write time, so
            // reinstalling or updating the app changes it; File.lastModified gives 0 if the time
            // cannot be read.
            long installTime = apkFile.lastModified();
            return installTime;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppInstallTimeUtil", "Package not found: " + packageName, e);
        } catch (Exception e) {
            Log.e("AppInstallTimeUtil", "Error getting install time", e);
        }
        // -1 marks a missing package or any other failure, and callers must test for it before
        // treating the result as a time.
        return -1; // 返回 -1 表示获取失败
    }

    /**
     * 清除应用缓存（包括内部缓存和外部缓存）
     */
    public static void clearAppCache(@NonNull Context context) {
        // The boolean from deleteDir is ignored, so the success log means only that no exception
        // was thrown.
        try {
            // 删除内部缓存目录
            deleteDir(context.getCacheDir());

            // 删除外部缓存目录
            if (context.getExternalCacheDir() != null) {
                // deleteDir also removes the cache directory itself, not just its contents.
                deleteDir(context.getExternalCacheDir());
            }

            Log.d("CacheClear", "缓存清除成功");
        } catch (Exception e) {
            Log.e("CacheClear", "缓存清除失败", e);
        }
    }

    // 递归删除目录
    private static boolean deleteDir(@Nullable File dir) {
        // Depth-first: File.delete fails on a non-empty directory, so children are removed before
        // their parent. The walk stops at the first child that cannot be deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static String getAppName(Context context) {
        String packageName= context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // A lookup failure is rethrown unchecked, unlike getInstallTime, which returns -1.
            pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return pi.applicationInfo.loadLabel(pm).toString();
    }

    public static String getPackageName(Context context) {
       return context.getPackageName();
    }
}
