/*
 * Loads a banner ad through AnyThink's ATBannerView and places it in the container the caller
 * passes to load. A single shared instance keeps the latest view and container, so load must be
 * called before the SDK callbacks that read them. The revenue listener reports under the
 * AD_UPPER_BANNER position. onBannerLoaded attaches the view only when its status is ready,
 * onBannerClose detaches it, and the remaining callbacks are empty.
 */
package com.fm.base.ad.kaku.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;

public class TaKuBannerAdOneJL implements ATBannerExListener {

    private static volatile TaKuBannerAdOneJL instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdOneJL() {
    }

    private String token;

    /**
     * Returns the one lazily created instance.
     */
    public static synchronized TaKuBannerAdOneJL getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdOneJL.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdOneJL();
                }
            }
        }
        return instance;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void load(Context context, String placeId, ViewGroup contentView) {

        destroy();
        this.viewGroup = contentView;

        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placeId);
        // Full screen width in pixels, e.g. 1080, with the height following the ad.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);

        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        // The request completes asynchronously through onBannerLoaded or onBannerFailed.
        mBannerView.loadAd();

    }

    /**
     * Releases the view through the SDK; the fields are not reset.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        // If the status is not ready, the view stays detached.
        if (!statusInfo.isReady()) {
            return;
        }
        if (ObjectUtil.isNotNull(viewGroup)) {
            // Removing earlier children keeps exactly one banner in the container.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

    /**
     * Failures are ignored; the container keeps what it holds.
     */
    @Override
    public void onBannerFailed(AdError adError) {
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        if (mBannerView != null) {
            // Removes the view from whatever parent holds it, which need not be viewGroup.
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }

        }

    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {

    }

}
