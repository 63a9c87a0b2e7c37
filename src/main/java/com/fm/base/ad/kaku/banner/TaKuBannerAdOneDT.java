/*
 * Shows one AnyThink banner in a caller-supplied container through a single shared instance. load
 * records the container, creates a screen-wide ATBannerView with this object as listener and an
 * AD_UPPER_BANNER revenue listener, and then starts the request. When the SDK calls onBannerLoaded
 * and reports the ad ready, the container's children are replaced by the banner, and onBannerClose
 * removes it again. A later load overwrites the stored view and container.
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

public class TaKuBannerAdOneDT implements ATBannerExListener {

    private static volatile TaKuBannerAdOneDT instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdOneDT() {
    }

    private String token;

    /**
     * Lazily builds the one instance shared by all callers.
     */
    public static synchronized TaKuBannerAdOneDT getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdOneDT.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdOneDT();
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
        // On a 720-pixel-wide display the banner is 720 px wide; its height wraps the content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);

        // Without this listener the banner would load but never be attached.
        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        mBannerView.loadAd();

    }

    /**
     * Releases the view through the SDK while keeping both fields.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        // If the ad is not ready, nothing is attached and the container is unchanged.
        if (!statusInfo.isReady()) {
            return;
        }
        if (ObjectUtil.isNotNull(viewGroup)) {
            // Clears earlier children so only the new banner remains.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

    /**
     * Errors are dropped; the container keeps what it holds.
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
            // Detaches the view from its real parent; the container stays in the layout.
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
