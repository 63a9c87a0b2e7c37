/*
 * Loads an AnyThink banner into a caller's container as a plain class, not a singleton. Each new
 * TaKuBannerAdOBJ holds its own view and container, so several banners can be live at once. load
 * makes the container visible before requesting the ad, and onBannerLoaded sets it visible again
 * before the ready check and then swaps the banner in. Errors and refresh events are logged, and
 * onBannerClose detaches the view.
 */
package com.fm.base.ad.kaku.banner;

import android.content.Context;
import android.view.View;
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
import com.fm.base.utils.LogUtils;

public class TaKuBannerAdOBJ implements ATBannerExListener {
    private static String TAG = "TaKuBannerAd";

    private ATBannerView mBannerView;

    private String token;

    /**
     * @param context     context used to create the banner view
     * @param placeId     banner placement id
     * @param contentView container the banner is added to once loaded
     */
    public void load(Context context, String placeId, ViewGroup contentView) {

        this.viewGroup = contentView;
        // The container is shown before the ad arrives, so an empty container is visible while
        // loading or after a failure.
        this.viewGroup.setVisibility(View.VISIBLE);
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placeId);
        // Full screen width in pixels, e.g. 1080, with the height wrapping the ad.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);

        mBannerView.setLayoutParams(layoutParams);

        // Callbacks come back to this instance only, tied to its own viewGroup.
        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        mBannerView.loadAd();

    }

    /**
     * Releases the view through the SDK; the fields keep their references.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {

        // This runs before the ready check, so the container becomes visible even when no banner
        // is attached.
        this.viewGroup.setVisibility(View.VISIBLE);
        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        if (!statusInfo.isReady()) {
            return;
        }
        if (ObjectUtil.isNotNull(viewGroup)) {
            // Clears old content so only the new banner shows.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

    @Override
    public void onBannerFailed(AdError adError) {
        // Only logs; the container stays visible and unchanged.
        LogUtils.logi("onBannerFailed: " + adError.getFullErrorInfo());
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        LogUtils.logi("onBannerClicked: ");
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        LogUtils.logi("onBannerShow: ");
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        if (mBannerView != null) {
            // Removes the view from its current parent; the container's visibility is not reset.
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }

        }

    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        LogUtils.logi("onBannerAutoRefreshed");
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        LogUtils.logi("onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
    }


    private ViewGroup viewGroup;

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {

    }

    public void setToken(String token) {
        this.token = token;
    }

}
