/*
 * Loads an AnyThink banner for a given placement into a caller's container through a single shared
 * instance. load stores the container, builds a full-width ATBannerView with this object as
 * listener and the AD_UPPER_BANNER revenue listener, and then requests the ad. onBannerLoaded
 * attaches the view once the SDK reports it ready, and onBannerClose detaches it. Because the
 * instance is shared, a second load replaces the stored view and container.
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

public class TaKuBannerAdOneCW implements ATBannerExListener {

    private static volatile TaKuBannerAdOneCW instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdOneCW() {
    }

    private String token;

    /**
     * The first call builds the instance; later calls return the same one.
     */
    public static synchronized TaKuBannerAdOneCW getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdOneCW.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdOneCW();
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
        // For example, a 1080-pixel-wide display gives a banner 1080 px wide, with the height of
        // its content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);

        // Needed so the SDK calls onBannerLoaded and onBannerClose on this object.
        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        mBannerView.loadAd();

    }

    /**
     * Releases the view through the SDK; the fields stay set.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {

        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        // Without a ready status, the view is not attached.
        if (!statusInfo.isReady()) {
            return;
        }

        if (ObjectUtil.isNotNull(viewGroup)) {
            // Replaces any previous content so only this banner remains.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

    /**
     * Failures are ignored; the container keeps whatever it showed.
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
            // Removes the view from its actual parent, leaving the container in place.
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
