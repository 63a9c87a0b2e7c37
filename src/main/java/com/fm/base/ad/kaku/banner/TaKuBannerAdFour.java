/*
 * Loads an AnyThink banner for a placement, and onBannerLoaded puts it into the stored container
 * once the SDK says it is ready. The shared instance keeps only the latest view and container, and
 * revenue is reported under the AD_UPPER_BANNER position. Failure, click, show and refresh
 * callbacks do nothing here.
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

public class TaKuBannerAdFour implements ATBannerExListener {

    private static volatile TaKuBannerAdFour instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdFour() {
    }

    private String token;

    /**
     * Lazily creates one instance, and every caller shares its view and container fields.
     */
    public static synchronized TaKuBannerAdFour getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdFour.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdFour();
                }
            }
        }
        return instance;
    }


    public void load(Context context, String placeId, ViewGroup contentView) {

        destroy();
        this.viewGroup = contentView;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placeId);
        // Full-screen-width banner, e.g. 720 px wide on a 720-pixel display, with the height of
        // its content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        // Starts an asynchronous request; results arrive through the callbacks on this object.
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

        // If the ad is not ready, the method returns and leaves the container as it is.
        if (!statusInfo.isReady()) {
            return;
        }
        if (ObjectUtil.isNotNull(viewGroup)) {
            // Removes prior children so only this banner remains.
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
            // Detaches the view from its actual parent, whichever container that is.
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
