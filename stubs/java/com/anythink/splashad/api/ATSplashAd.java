/*
 * Stands in for the AnyThink SDK class com.anythink.splashad.api.ATSplashAd: a splash ad with no
 * network. loadAd() loads it on the main looper, well inside the load timeout, and reports
 * onAdLoaded(false); show() shows the loaded ad: see show().
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashExListener listener;
    private ATAdRevenueListener revenueListener;
    private volatile boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            AdError error = StandIn.loadError(placementId);
            if (error != null) {
                listener.onNoAdError(error);
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The order a splash ad reports in: show (and its revenue), then after StandIn.SHOW_MILLIS
     * dismiss. Does nothing when no ad is loaded.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = StandIn.adInfo(placementId);
        StandIn.post(() -> {
            listener.onAdShow(info);
            StandIn.paid(revenueListener, info);
        });
        StandIn.postDelayed(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()), StandIn.SHOW_MILLIS);
    }
}
