/*
 * Manages one shared native ad slot through a single ATNative loader. loadAd creates the loader
 * and preloads. showAd either renders the buffered ad into the ATNativeAdView from
 * setmATNativeAdView, or requests one and sets loadFailFlag so the load callback renders it on
 * arrival. Rendering takes the buffered ad, requests the next one and releases the previous ad.
 */
package com.fm.base.ad.kaku.nativie;

import android.content.Context;
import android.view.View;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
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
public class TaKuNativeAdTwo {
    private static String TAG = "TaKuNativeAdTwo";
    // 必要参数
    private String token;
    private ATNative atNative;

    /**
     * Pending-show marker: set when showAd finds nothing ready, cleared by the load callback when
     * it renders.
     */
    private boolean loadFailFlag = false;//加载失败的标识
    private NativeAd mNativeAd;

    /**
     * Replaced for each non-express ad; express ads are prepared with null instead.
     */
    ATNativePrepareInfo nativePrepareInfo;
    private ATNativeAdView mATNativeAdView; //广告视图
    private Context context;


    /**
     * 单例
     * 支持多线程并发
     */
    private TaKuNativeAdTwo() {
    }

    private static volatile TaKuNativeAdTwo instance;

    /**
     * Lazily creates the single instance, so all callers share one loader and one shown ad.
     */
    public static synchronized TaKuNativeAdTwo getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdTwo.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdTwo();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;

        // A repeated loadAd swaps in a fresh loader and drops any ad buffered by the old one.
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Background loads stop here and leave the ad buffered.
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
        // Ignored until loadAd has run.
        if (ObjectUtil.isNull(atNative)) {
            return;
        }
        // Example: the first showAd, before the preload returns, sets the flag and requests; the
        // arriving ad is then rendered.
        if (!atNative.checkAdStatus().isReady()) {
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // Keeps one ad in the pipeline by requesting the next one as soon as this one is taken.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            // The ad being replaced is released first, so only one ad stays bound to the view.
            if (null != mNativeAd) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;

            // Revenue is reported under the information-flow position key and value.
            mNativeAd.setAdRevenueListener(new AdRevenueListenerImpl(context,
                    AdPositionEnum.AD_INFORMATION_FLOW.getKey(),
                    AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            // 判断广告类型
            if (nativeAd.isNativeExpress()) {
                // 原生模板渲染方式
                nativeAd.renderAdContainer(mATNativeAdView, null);
                nativeAd.prepare(mATNativeAdView, null);
            } else {
                // 自定义view渲染方式
                nativePrepareInfo = new ATNativePrepareInfo();
                View selfRenderView = mATNativeAdView.findViewById(R.id.ad);
                ADUtils.bindSelfRenderView(context, nativeAd.getAdMaterial(), selfRenderView, nativePrepareInfo);
                nativeAd.renderAdContainer(mATNativeAdView, selfRenderView);
                nativeAd.prepare(mATNativeAdView, nativePrepareInfo);
            }
        }
    }

    public void destory() {
        // Releases the current ad if one was shown; the reference is kept.
        if (null != mNativeAd) {
            mNativeAd.destory();
        }
    }

    /**
     * Must be supplied before the first render, which uses it without a null check.
     */
    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
