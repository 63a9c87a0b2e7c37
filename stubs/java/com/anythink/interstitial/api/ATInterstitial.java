/*
 * Stands in for the AnyThink SDK class com.anythink.interstitial.api.ATInterstitial: an
 * interstitial with no network. A load fills the placement on the main looper (one ad is cached
 * per placement, shared by every object of that placement); show() plays the loaded ad: see play().
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATInterstitial {

    private static final String KIND = "interstitial";

    private final String placementId;
    private volatile ATInterstitialListener listener;
    private volatile ATAdRevenueListener revenueListener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void load() {
        StandIn.post(() -> {
            AdError error = StandIn.loadError(placementId);
            if (error == null) {
                StandIn.fill(KIND, placementId);
            }
            ATInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (error == null) {
                l.onInterstitialAdLoaded();
            } else {
                l.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return StandIn.isFilled(KIND, placementId);
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /** Shows the loaded ad; does nothing when none is loaded. */
    public void show(Activity activity, ATShowConfig showConfig) {
        if (!StandIn.take(KIND, placementId)) {
            return;
        }
        play(StandIn.adInfo(placementId), listener, revenueListener);
    }

    /**
     * The order an interstitial reports in: show (and its revenue), video start, then after the
     * video (StandIn.SHOW_MILLIS) video end and close.
     */
    private static void play(ATAdInfo info, ATInterstitialListener l, ATAdRevenueListener revenue) {
        StandIn.post(() -> {
            if (l != null) {
                l.onInterstitialAdShow(info);
            }
            StandIn.paid(revenue, info);
            if (l != null) {
                l.onInterstitialAdVideoStart(info);
            }
        });
        StandIn.postDelayed(() -> {
            if (l != null) {
                l.onInterstitialAdVideoEnd(info);
                l.onInterstitialAdClose(info);
            }
        }, StandIn.SHOW_MILLIS);
    }
}
