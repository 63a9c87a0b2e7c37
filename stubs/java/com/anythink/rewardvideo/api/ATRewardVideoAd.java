/*
 * Stands in for the AnyThink SDK class com.anythink.rewardvideo.api.ATRewardVideoAd: a rewarded
 * video with no network. A load fills the placement on the main looper (one ad is cached per
 * placement, shared by every object of that placement); show() plays the loaded ad: see play().
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAd {

    private static final String KIND = "reward";

    private final String placementId;
    private volatile ATRewardVideoListener listener;
    private volatile ATAdRevenueListener revenueListener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
            ATRewardVideoListener l = listener;
            if (l == null) {
                return;
            }
            if (error == null) {
                l.onRewardedVideoAdLoaded();
            } else {
                l.onRewardedVideoAdFailed(error);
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
     * The order a rewarded video reports in: play start (and its revenue), then after the video
     * (StandIn.SHOW_MILLIS) reward, play end and closed.
     */
    private static void play(ATAdInfo info, ATRewardVideoListener l, ATAdRevenueListener revenue) {
        StandIn.post(() -> {
            if (l != null) {
                l.onRewardedVideoAdPlayStart(info);
            }
            StandIn.paid(revenue, info);
        });
        StandIn.postDelayed(() -> {
            if (l != null) {
                l.onReward(info);
                l.onRewardedVideoAdPlayEnd(info);
                l.onRewardedVideoAdClosed(info);
            }
        }, StandIn.SHOW_MILLIS);
    }
}
