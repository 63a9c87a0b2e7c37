/*
 * Stand-in for XXPermissions' Permission (com.hjq.permissions, a library no registry serves): the
 * permission names the app refers to through it.
 */
package com.hjq.permissions;

public final class Permission {

    /** 悬浮窗权限（特殊权限，由 Settings.canDrawOverlays 判断） */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    private Permission() {
    }
}
