/*
 * Not an AnyThink SDK class: the shared part of the plain stand-in for the AnyThink ad SDK
 * (com.anythink.*). No network is used. The figures every stand-in ad reports are stated here:
 * - network firm id 15 (the app maps it to "pangle"); a load fails while ATSDK's forbid list holds it;
 * - network placement id = "np_" + the placement id the ad was made with;
 * - publisher revenue 0.01 per shown ad;
 * - a fresh show id (32 hex characters) per shown ad;
 * - full-screen ads (rewarded video, interstitial, splash) stay on screen SHOW_MILLIS before they end.
 * Loads and callbacks run on the main looper. A null or empty placement id fails every load.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandIn {

    /** Network firm every stand-in ad comes from. */
    public static final int NETWORK_FIRM_ID = 15;

    /** Publisher revenue of every shown ad. */
    public static final double PUBLISHER_REVENUE = 0.01d;

    /** How long a full-screen ad plays before it ends (ms). */
    public static final long SHOW_MILLIS = 5000L;

    /** Ads loaded and not yet shown, one per "kind:placement" (an ad is cached per placement). */
    private static final Set<String> READY = ConcurrentHashMap.newKeySet();

    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * Why a load for this placement fails, or null when it fills.
     */
    public static AdError loadError(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3001", "placement id is empty");
        }
        if (ATSDK.forbidNetworkFirmIdList != null
                && ATSDK.forbidNetworkFirmIdList.contains(String.valueOf(NETWORK_FIRM_ID))) {
            return new AdError("3002", "no fill: network firm " + NETWORK_FIRM_ID + " is forbidden");
        }
        return null;
    }

    /** Info of one shown ad of this placement. */
    public static ATAdInfo adInfo(String placementId) {
        String showId = UUID.randomUUID().toString().replace("-", "");
        return new ATAdInfo(placementId, "np_" + placementId, NETWORK_FIRM_ID, showId, PUBLISHER_REVENUE);
    }

    /** Reports the revenue of a shown ad to the listener set on it, if any. */
    public static void paid(ATAdRevenueListener revenueListener, ATAdInfo info) {
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(info);
        }
    }

    public static void fill(String kind, String placementId) {
        READY.add(kind + ":" + placementId);
    }

    public static boolean isFilled(String kind, String placementId) {
        return READY.contains(kind + ":" + placementId);
    }

    /** Takes the loaded ad of this placement for a show; false when none is loaded. */
    public static boolean take(String kind, String placementId) {
        return READY.remove(kind + ":" + placementId);
    }
}
