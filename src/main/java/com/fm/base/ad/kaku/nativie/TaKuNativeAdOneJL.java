/*
 * Keeps one shared native ad slot that loads ads from an ATNative placement and shows them in a
 * host-supplied ATNativeAdView, using a self-render layout found under R.id.ad. loadAd creates the
 * loader and starts a preload. showAd shows a ready ad, or requests one and lets the load callback
 * show it when it arrives. Each shown ad triggers the next request, so one ad stays buffered.
 * setmATNativeAdView must be called before any ad is shown.
 */
package com.fm.base.ad.kaku.nativie;

import android.content.Context;
import android.view.View;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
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
 * 卡卡联盟信息流广告
 */
public class TaKuNativeAdOneJL {
    private static String TAG = "TaKuNativeAdOneJL";
    // 必要参数
    private String token;
    private ATNative atNative;

    /**
     * Set by showAd when no ad was ready; the load callback renders only while it is true, so
     * plain preloads stay unshown.
     */
    private boolean loadFailFlag = false;//加载失败的标识
    private NativeAd mNativeAd;

    /**
     * Filled only by the self-render branch; the express branch passes null instead.
     */
    ATNativePrepareInfo nativePrepareInfo;
    private ATNativeAdView mATNativeAdView; //广告视图
    /**
     * Looked up once from mATNativeAdView and then cached until setmATNativeAdView sets another
     * view.
     */
    private View mSelfRenderView; //自定义渲染视图
    private Context context;


    /**
     * 单例
     * 支持多线程并发
     */
    private TaKuNativeAdOneJL() {
    }

    private static volatile TaKuNativeAdOneJL instance;

    /**
     * Lazily builds the single instance, so every caller shares these fields.
     */
    public static synchronized TaKuNativeAdOneJL getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdOneJL.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdOneJL();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;

        // Replacing the loader drops any ad buffered by an earlier one; loadFailFlag keeps its
        // value.
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // An ordinary preload stops here with the ad buffered; only a show waiting from
                // showAd renders it now.
                if (!loadFailFlag) {
                    return;
                }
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
        if (ObjectUtil.isNull(atNative)) {
            return;
        }
        // Example: showAd right after loadAd, before the preload returns, sets the flag and
        // requests, and onNativeAdLoaded then shows the ad.
        if (!atNative.checkAdStatus().isReady()) {
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    public void destory() {
        if (null != mNativeAd) {
            mNativeAd.destory();
        }
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // Requests the next ad as soon as this one is taken, so a later showAd usually finds one
        // ready.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            // The previous ad is released before the new one takes over the same view.
            if (null != mNativeAd) {
                mNativeAd.destory();
            }

            if (mSelfRenderView == null) {
                mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            }

            mNativeAd = nativeAd;
            //设置关闭的回调
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    LogUtils.logi("native ad onAdCloseButtonClick");
                    // Hides the whole container; the next ad shown makes it visible again.
                    mATNativeAdView.setVisibility(View.GONE);
                }
            });
            mNativeAd.setAdRevenueListener(new AdRevenueListenerImpl(context,
                    AdPositionEnum.AD_INFORMATION_FLOW.getKey(),
                    AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            mATNativeAdView.setVisibility(View.VISIBLE);
            // 判断广告类型
            if (nativeAd.isNativeExpress()) {
                // 原生模板渲染方式
                nativeAd.renderAdContainer(mATNativeAdView, null);
                nativeAd.prepare(mATNativeAdView, null);
            } else {
                // 自定义view渲染方式
                nativePrepareInfo = new ATNativePrepareInfo();

                // Fills the cached view from the ad material and hands over the fresh
                // nativePrepareInfo before prepare uses it.
                ADUtils.bindSelfRenderView(context, mNativeAd.getAdMaterial(), mSelfRenderView, nativePrepareInfo);

                mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);


                nativeAd.prepare(mATNativeAdView, nativePrepareInfo);
            }
        }
    }

    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
        mSelfRenderView = null;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
