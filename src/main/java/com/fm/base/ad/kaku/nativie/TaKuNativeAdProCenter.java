/*
 * Runs one shared native ad slot: loadAd builds an ATNative loader for a placement and preloads.
 * showAd either renders the buffered ad into the ATNativeAdView given by setmATNativeAdView, or
 * requests one and marks the show as pending. The load callback completes only pending shows.
 * Every render immediately requests the next ad, and the ad it replaces is released first.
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
public class TaKuNativeAdProCenter {
    private static String TAG = "TaKuNativeAdProCenter";
    // 必要参数
    private String token;
    private ATNative atNative;

    /**
     * True only between a showAd that found nothing ready and the next successful load; it keeps
     * background preloads from rendering.
     */
    private boolean loadFailFlag = false;//加载失败的标识
    private NativeAd mNativeAd;

    /**
     * Filled only by the non-express branch; the express branch passes null instead.
     */
    ATNativePrepareInfo nativePrepareInfo;
    private ATNativeAdView mATNativeAdView; //广告视图
    private Context context;

    /**
     * 单例
     * 支持多线程并发
     */
    private TaKuNativeAdProCenter() {
    }

    private static volatile TaKuNativeAdProCenter instance;

    /**
     * Lazily builds the single instance that all callers share.
     */
    public static synchronized TaKuNativeAdProCenter getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdProCenter.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdProCenter();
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
                // Preloads end here with the ad buffered for a later showAd.
                if (!loadFailFlag) {
                    return;
                }
                loadFailFlag = false;
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // A failure leaves loadFailFlag set, so a later successful load still renders.
                LogUtils.logi("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        atNative.makeAdRequest();
    }

    public void destory() {
        if (null != mNativeAd) {
            mNativeAd.destory();
        }
    }

    public void showAd() {
        // Does nothing before loadAd has created the loader.
        if (ObjectUtil.isNull(atNative)) {
            return;
        }
        if (!atNative.checkAdStatus().isReady()) {
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // Starts the next load right away, so the following show can usually render without
        // waiting.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            // Releases the ad being replaced; destory does the same for the current one.
            if (null != mNativeAd) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;

            // Revenue from this slot is reported under the information-flow position key and
            // value.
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

                // The ad material is bound into the self-render view (R.id.ad) in the container.
                View selfRenderView = mATNativeAdView.findViewById(R.id.ad);
                ADUtils.bindSelfRenderView(context, nativeAd.getAdMaterial(), selfRenderView, nativePrepareInfo);
                nativeAd.renderAdContainer(mATNativeAdView, selfRenderView);
                nativeAd.prepare(mATNativeAdView, nativePrepareInfo);
            }
        }
    }

    /**
     * Must be set before the first render, as showNativeAd draws into it without a null check.
     */
    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
