/*
 * WeChat helper, not an Android Service. isWeChatInstalled asks the PackageManager for the WeChat
 * package; the manifest's queries entry makes that package visible on Android 11 and later.
 */
package com.fm.base.service;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信
 */
public class WeChatService {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 判断是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
