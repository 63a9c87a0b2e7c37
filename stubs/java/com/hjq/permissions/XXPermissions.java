/*
 * Stand-in for XXPermissions (com.hjq.permissions, a library no registry serves): checks and asks
 * for permissions through the real Android APIs.
 *
 * Ordinary (runtime) permissions are asked for with the system dialog. The special ones are
 * checked with their own Android calls and asked for by opening their settings page:
 * MANAGE_EXTERNAL_STORAGE (Environment.isExternalStorageManager; below Android 11 it stands for
 * READ/WRITE_EXTERNAL_STORAGE), REQUEST_INSTALL_PACKAGES (canRequestPackageInstalls),
 * SYSTEM_ALERT_WINDOW (Settings.canDrawOverlays) and PACKAGE_USAGE_STATS (the usage-stats app op).
 * A request from an Activity runs through a headless fragment (PermissionFragment), so the
 * results come back to it; from any other Context nothing can be asked and the callback gets the
 * current state at once.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested.toArray(new String[0]))) {
            callback.onGranted(requested, true);
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            report(context, requested, callback, null);
            return;
        }
        PermissionFragment.start(activity, requested, callback);
    }

    /**
     * True when every given permission is granted.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's details page in the system settings, where the user can grant the
     * permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 主共享存储上的“所有文件访问权限”，与无参的 isExternalStorageManager() 相同
                    return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
                }
                return isRuntimeGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && isRuntimeGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case Manifest.permission.PACKAGE_USAGE_STATS:
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                        : appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_DEFAULT) {
                    return isRuntimeGranted(context, permission);
                }
                return mode == AppOpsManager.MODE_ALLOWED;
            default:
                return isRuntimeGranted(context, permission);
        }
    }

    private static boolean isRuntimeGranted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The settings page that grants a special permission, or null for a runtime permission (or a
     * special one that this Android version does not have).
     */
    static Intent specialIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg) : null;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg) : null;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg) : null;
            case Manifest.permission.PACKAGE_USAGE_STATS:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            default:
                return null;
        }
    }

    /**
     * The runtime permissions the system dialog must ask for to grant this one (empty for a
     * special permission).
     */
    static List<String> runtimePermissions(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ArrayList<String>()
                    : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)) {
            return new ArrayList<>();
        }
        return Arrays.asList(permission);
    }

    /**
     * Hands the current state to the callback: onGranted for the granted ones (all = none
     * denied), then onDenied for the rest. never is true when a denied runtime permission was
     * asked for and the system will no longer show its dialog; activity is null when nothing was
     * asked.
     */
    static void report(Context context, List<String> requested, OnPermissionCallback callback, Activity activity) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : requested) {
            if (isGranted(context, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String runtime : runtimePermissions(permission)) {
                    if (!isRuntimeGranted(context, runtime) && !activity.shouldShowRequestPermissionRationale(runtime)) {
                        never = true;
                    }
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
