/*
 * Drives the home-page native ad slot as a single shared instance that renders into a container
 * the caller sets. loadAd starts a request with a fresh loader. showAd renders a ready ad at once;
 * if none is ready, it marks loadFailFlag and asks again, so the next successful load renders the
 * ad by itself. After each render the next ad is requested, so a later showAd usually finds one
 * waiting. The container must be set through setmATNativeAdView before anything is rendered, since
 * the self-render view comes from it.
 */
package com.fm.base.ad.kaku.nativie;

import android.content.Context;
import android.view.View;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.ADUtils;
import com.fm.base.utils.LogUtils;
import com.soldevo.zfx.R;

/**
 * 主页
 */
public class TaKuNativeAdHome {
    private static volatile TaKuNativeAdHome instance;

    private TaKuNativeAdHome() {
    }

    private ATNative atNative;
    private Context context;
    private ATNativeAdView mATNativeAdView;
    private View mSelfRenderView;
    private NativeAd mNativeAd;
    private String token;
    private boolean loadFailFlag = false;

    private static String TAG = TaKuNativeAdHome.class.getSimpleName();

    /**
     * Builds the instance on first use; both the synchronized method and the class-lock recheck
     * prevent a second one.
     */
    public static synchronized TaKuNativeAdHome getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdHome.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdHome();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Ignored unless an earlier showAd found nothing ready. Trace: showAd sets the
                // flag and requests → this load clears it and renders → the refill request from
                // showNativeAd loads with the flag false and is only cached.
                if (!loadFailFlag) return;
                loadFailFlag = false;
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.logi("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }


    public void showAd() {
        if (atNative == null) {
            return;
        }

        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            //No Ad available for placement id
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // The refill request comes before the null check, so it is issued whether or not an ad was
        // actually taken.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            //First time to set a NativeAd can skip NativeAd.destory();
            if (this.mNativeAd != null) {
                // The previously shown ad is released before being replaced, since the field is
                // its only reference here.
                mNativeAd.destory();
            }
            if (mSelfRenderView == null) {
                // Found by R.id.ad inside the container once and kept for all later ads until
                // setmATNativeAdView sets another container.
                mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            }
            this.mNativeAd = nativeAd;

            ATNativeDislikeListener mDislikeListener = new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.logi("native ad onAdCloseButtonClick");
                    // The close button hides the whole container and leaves the ad object alone.
                    mATNativeAdView.setVisibility(View.GONE);
                }
            };
            nativeAd.setDislikeCallbackListener(mDislikeListener);
            nativeAd.setAdRevenueListener(new AdRevenueListenerImpl(this.context, AdPositionEnum.AD_INFORMATION_FLOW.getKey(), AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            // Every ad makes the container visible again. Self-render ads get a new prepare info
            // and their material bound into the cached view; template ads render without a
            // self-render view and without prepare info.
            mATNativeAdView.setVisibility(View.VISIBLE);
            if (!nativeAd.isNativeExpress()) { //BaseAd Rendering
                nativePrepareInfo = new ATNativePrepareInfo();
                ADUtils.bindSelfRenderView(this.context, mNativeAd.getAdMaterial(), mSelfRenderView, nativePrepareInfo);

                mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
            } else { //Template Rendering
                nativePrepareInfo = null;
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            mNativeAd.prepare(mATNativeAdView, nativePrepareInfo);

        }
    }

    public void destory() {
        if (this.mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
        mSelfRenderView = null;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set by the self-render branch, cleared by the template branch and read by prepare for both
     * kinds of ad.
     */
    ATNativePrepareInfo nativePrepareInfo;
}
