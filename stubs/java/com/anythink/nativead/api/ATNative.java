/*
 * Stands in for the AnyThink SDK class com.anythink.nativead.api.ATNative: loads native ads with
 * no network. makeAdRequest() fills this loader with one self-rendered NativeAd on the main looper
 * (a loader that already holds one keeps it); getNativeAd() hands it out.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private volatile NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        StandIn.post(() -> {
            AdError error = StandIn.loadError(placementId);
            if (error != null) {
                if (listener != null) {
                    listener.onNativeAdLoadFail(error);
                }
                return;
            }
            if (loaded == null) {
                loaded = new NativeAd(placementId);
            }
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null);
    }

    /** The loaded ad, taken out of this loader; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
