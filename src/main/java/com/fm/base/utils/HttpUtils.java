/*
 * Hands out the process-wide LiteHttp client. The first call builds it on the application context,
 * so an activity, a fragment's context or a service may ask, and every later call returns the same
 * client. Requests carry absolute URIs, so no base URL is set.
 */
package com.fm.base.utils;

import android.content.Context;

import com.litesuits.http.LiteHttp;

/**
 * 网络请求工具类
 */
public class HttpUtils {

    private static volatile LiteHttp liteHttp;

    public static LiteHttp getLiteHttp(Context context) {
        if (liteHttp == null) {
            synchronized (HttpUtils.class) {
                if (liteHttp == null) {
                    Context appContext = context != null ? context.getApplicationContext() : BaseApp.context;
                    liteHttp = LiteHttp.build(appContext).create();
                }
            }
        }
        return liteHttp;
    }
}
