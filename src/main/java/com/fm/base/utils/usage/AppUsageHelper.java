/*
 * App usage statistics over UsageStatsManager. isStatsEnabled tells whether this app holds the
 * usage-access app-op, and requestStats opens the system screen that grants it, with the result
 * coming back to the activity's onActivityResult. getStatsInfoOfYear sums each package's
 * foreground time, in milliseconds, over the yearly buckets of the last year; without access the
 * map is empty. getTimeLengthName writes a duration such as 1小时2分3秒.
 */
package com.fm.base.utils.usage;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用使用时长
 */
public class AppUsageHelper {

    /**
     * 是否已授予使用情况访问权限
     */
    public static boolean isStatsEnabled(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        // 默认模式下以权限为准
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 跳转系统设置界面授权
     */
    public static void requestStats(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 近一年各应用前台使用时长（包名 -> 毫秒）
     */
    public static Map<String, Long> getStatsInfoOfYear(Context context) {
        Map<String, Long> result = new HashMap<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return result;
        }
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long beginTime = calendar.getTimeInMillis();
        List<UsageStats> statsList = manager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
        if (statsList == null) {
            return result;
        }
        for (UsageStats stats : statsList) {
            Long total = result.get(stats.getPackageName());
            long time = stats.getTotalTimeInForeground();
            result.put(stats.getPackageName(), total == null ? time : total + time);
        }
        return result;
    }

    /**
     * 时长转文字，如 3723000 毫秒为 1小时2分3秒
     */
    public static String getTimeLengthName(long timeMillis) {
        long seconds = timeMillis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        if (minutes > 0) {
            builder.append(minutes).append("分");
        }
        if (secs > 0 || builder.length() == 0) {
            builder.append(secs).append("秒");
        }
        return builder.toString();
    }
}
