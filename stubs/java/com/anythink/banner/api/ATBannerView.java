/*
 * Stands in for the AnyThink SDK class com.anythink.banner.api.ATBannerView: a banner with no
 * network. loadAd() fills it on the main looper with a plain blank placeholder child (50dp high);
 * the loaded banner is shown once the view is on screen (attached to a window): see show().
 */
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerExListener listener;
    private ATAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final String placement = placementId;
        StandIn.post(() -> {
            AdError error = StandIn.loadError(placement);
            if (error != null) {
                if (listener != null) {
                    listener.onBannerFailed(error);
                }
                return;
            }
            removeAllViews();
            int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            loaded = true;
            shown = false;
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (isAttachedToWindow()) {
                show();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    /** The order a banner reports in once on screen: show, then its revenue. */
    private void show() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        ATAdInfo info = StandIn.adInfo(placementId);
        if (listener != null) {
            listener.onBannerShow(info);
        }
        StandIn.paid(revenueListener, info);
    }
}
