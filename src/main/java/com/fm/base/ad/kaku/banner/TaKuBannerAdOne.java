/*
 * Loads an AnyThink banner for a placement and shows it in the stored container once it is ready.
 * getInstance yields one shared object, so its view and container fields reflect the latest load
 * call. The container is made visible only after the SDK confirms the ad is ready, and then its
 * children are replaced with the banner. The other SDK callbacks are empty.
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

public class TaKuBannerAdOne implements ATBannerExListener {

    private static volatile TaKuBannerAdOne instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdOne() {
    }

    private String token;

    /**
     * Creates the instance once; later calls return it.
     */
    public static synchronized TaKuBannerAdOne getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdOne.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdOne();
                }
            }
        }
        return instance;
    }


    /**
     * The token is stored on the shared instance until the next call.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void load(Context context, String placeId, ViewGroup contentView) {

        destroy();
        this.viewGroup = contentView;

        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placeId);
        // Banner width equals screen width in pixels, e.g. 1440 on a 1440-pixel display.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);

        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        // The request is asynchronous; onBannerLoaded attaches the view when it arrives.
        mBannerView.loadAd();

    }

    /**
     * Releases the view through the SDK; the fields remain set.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {

        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        if (!statusInfo.isReady()) {
            // If the ad is not ready, the container keeps its previous visibility and content.
            return;
        }

        // Visibility is set here, after the ready check, so a container hidden by the caller stays
        // hidden until an ad can show.
        viewGroup.setVisibility(View.VISIBLE);

        if (ObjectUtil.isNotNull(viewGroup)) {
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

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
            // Detaches the view from its actual parent; the container's visibility is not changed.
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
