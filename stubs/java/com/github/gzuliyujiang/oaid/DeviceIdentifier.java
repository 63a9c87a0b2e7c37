/*
 * Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid, a library no
 * registry serves). The OAID comes from a vendor device service (MSA and the phone makers'
 * identifier services) that is not here, so this stand-in has no OAID: register answers an empty
 * one on the main thread and getOAID returns "". Callers then fall back to ANDROID_ID.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceIdentifier {

    private static final String NO_OAID = "";

    private DeviceIdentifier() {
    }

    /**
     * The boolean option is ignored: there is no device service to configure.
     */
    public static void register(Application application, boolean option, final IRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onOAIDLoaded(NO_OAID);
            }
        });
    }

    public static String getOAID(Context context) {
        return NO_OAID;
    }
}
