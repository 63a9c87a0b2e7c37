/*
 * Stands in for the AnyThink SDK class com.anythink.core.api.ATSDK: keeps what the app told it
 * (package-visible static fields). The forbid list is honoured by the stand-in ads (see StandIn).
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class ATSDK {

    static Context context;
    static String appId;
    static String appKey;
    static Map<String, Object> customMap;
    static boolean networkLogDebug;
    static boolean integrationChecked;
    static boolean started;
    static volatile List<String> forbidNetworkFirmIdList;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.context = context;
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        ATSDK.customMap = customMap;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        integrationChecked = true;
    }

    public static void start() {
        started = true;
    }

    /** Network firm ids ("8", "15", ...) whose ads must not be served; null lifts the ban. */
    public static void setForbidNetworkFirmIdList(List<String> firmIds) {
        forbidNetworkFirmIdList = firmIds;
    }
}
