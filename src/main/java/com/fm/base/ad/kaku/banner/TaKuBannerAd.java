/*
 * Loads one banner ad through the AnyThink ATBannerView and attaches it to a caller-supplied
 * container once the SDK reports it ready. getInstance returns one shared object whose fields keep
 * the view and container from the latest load, so each load replaces the earlier pair. load must
 * run before any callback, since onBannerLoaded reads both fields. onBannerClose detaches the view
 * and destroy releases it.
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
import com.fm.base.utils.LogUtils;

public class TaKuBannerAd implements ATBannerExListener {
    private static String TAG = TaKuBannerAd.class.getSimpleName();

    private static volatile TaKuBannerAd instance;
    private ATBannerView mBannerView;

    private TaKuBannerAd() {
    }

    private String token;

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static synchronized TaKuBannerAd getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAd();
                }
            }
        }
        return instance;
    }

    /**
     * @param context     context used to create the banner view
     * @param placeId     banner placement id
     * @param contentView container the banner is added to once loaded
     */
    public void load(Context context, String placeId, ViewGroup contentView) {

        destroy();
        this.viewGroup = contentView;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placeId);
        // Width is the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide display; height
        // follows the ad content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);

        mBannerView.setLayoutParams(layoutParams);

        // Routes the SDK callbacks to this object; without it onBannerLoaded never runs and the
        // view is never attached.
        mBannerView.setBannerAdListener(this);

        AdRevenueListenerImpl adRevenueListener = new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
        mBannerView.setAdRevenueListener(adRevenueListener);
        // The request is asynchronous; the view stays detached until onBannerLoaded.
        mBannerView.loadAd();

    }

    /**
     * Releases the banner view through the SDK; both fields keep their references afterwards.
     */
    public void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {

        ATAdStatusInfo statusInfo = mBannerView.checkAdStatus();

        // If the ad is not ready, nothing is attached and the container keeps its earlier content.
        if (!statusInfo.isReady()) {
            return;
        }
        if (ObjectUtil.isNotNull(viewGroup)) {
            // Clears earlier children so repeated loads leave only the newest banner in the
            // container.
            viewGroup.removeAllViews();
        }
        viewGroup.addView(mBannerView);


    }

    @Override
    public void onBannerFailed(AdError adError) {
        // Only logs; the container is untouched.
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
            // Removes the banner from whatever parent holds it; the container itself stays in the
            // layout.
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
