/*
 * Stands in for the AnyThink SDK class com.anythink.nativead.api.NativeAd: one self-rendered
 * native ad (never a template ad). renderAdContainer puts the app's own view into the ad view;
 * prepare wires the click and close views and then shows the ad: see prepare().
 */
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    private final String placementId;
    private final ATNativeMaterial material;
    private ATAdRevenueListener revenueListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventListener eventListener;
    /** Views this ad set click listeners on, cleared again by destory(). */
    private final List<View> wiredViews = new ArrayList<>();
    private boolean prepared;
    private boolean destroyed;

    NativeAd(String placementId) {
        this.placementId = placementId;
        this.material = new ATNativeMaterial(placementId);
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Puts the self-rendered view into the ad view, unless it is already inside it. Without a
     * self-rendered view there is nothing to render.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView == null || isInside(selfRenderView, view)) {
            return;
        }
        if (selfRenderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
        }
        view.removeAllViews();
        view.addView(selfRenderView);
    }

    /**
     * The order a native ad reports in: its click and close views answer taps from now on, then
     * (on the main looper) impression and its revenue. An ad is shown once.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepared || destroyed) {
            return;
        }
        prepared = true;
        ATAdInfo info = StandIn.adInfo(placementId);
        if (prepareInfo != null) {
            if (prepareInfo.getClickViewList() != null) {
                for (View clickView : prepareInfo.getClickViewList()) {
                    wire(clickView, v -> {
                        if (eventListener != null) {
                            eventListener.onAdClicked(view, info);
                        }
                    });
                }
            }
            wire(prepareInfo.getCloseView(), v -> {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            });
        }
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
            StandIn.paid(revenueListener, info);
        });
    }

    public void destory() {
        destroyed = true;
        for (View view : wiredViews) {
            view.setOnClickListener(null);
        }
        wiredViews.clear();
    }

    private void wire(View view, View.OnClickListener onClick) {
        if (view != null) {
            view.setOnClickListener(onClick);
            wiredViews.add(view);
        }
    }

    private static boolean isInside(View child, ViewGroup parent) {
        for (ViewParent p = child.getParent(); p != null; p = p.getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }
}
