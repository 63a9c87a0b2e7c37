/*
 * Drives one shared native ad slot. loadAd creates the ATNative loader and preloads. showAd
 * renders a ready ad into the view given by setmATNativeAdView, or starts a request and flags the
 * show as pending. The load callback renders only when that flag is set, then clears it. Each
 * render queues the next request and releases the ad it replaces.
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
public class TaKuNativeAdSignIn {
    private static String TAG = "TaKuNativeAdSignIn";
    // 必要参数
    private String token;
    private ATNative atNative;

    /**
     * Marks a show waiting for an ad. Example: with nothing buffered, showAd sets it to true; the
     * next onNativeAdLoaded resets it to false and renders.
     */
    private boolean loadFailFlag = false;//加载失败的标识
    private NativeAd mNativeAd;

    /**
     * Created anew for each self-rendered ad; express ads are prepared with null instead.
     */
    ATNativePrepareInfo nativePrepareInfo;
    private ATNativeAdView mATNativeAdView; //广告视图
    private Context context;

    /**
     * 单例
     * 支持多线程并发
     */
    private TaKuNativeAdSignIn() {
    }

    private static volatile TaKuNativeAdSignIn instance;

    /**
     * Creates the shared instance on first use; later calls return the same object.
     */
    public static synchronized TaKuNativeAdSignIn getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdSignIn.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdSignIn();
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
                // Without a pending show the loaded ad simply waits in the loader.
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
        // With nothing ready, requests an ad and defers the show to the load callback.
        if (!atNative.checkAdStatus().isReady()) {
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // Requests the following ad at once, so one is normally buffered.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            // Releases the outgoing ad before switching the field to the new one.
            if (null != mNativeAd) {
                mNativeAd.destory();
            }
            this.mNativeAd = nativeAd;

            // Every ad shown here reports revenue under the information-flow position.
            mNativeAd.setAdRevenueListener(new AdRevenueListenerImpl(context,
                    AdPositionEnum.AD_INFORMATION_FLOW.getKey(),
                    AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            if (nativeAd.isNativeExpress()) { // 模板渲染
                nativeAd.renderAdContainer(mATNativeAdView, null);
                nativeAd.prepare(mATNativeAdView, null);
            } else { // 自渲染
                nativePrepareInfo = new ATNativePrepareInfo();
                View selfRenderView = mATNativeAdView.findViewById(R.id.ad);
                ADUtils.bindSelfRenderView(context, nativeAd.getAdMaterial(), selfRenderView, nativePrepareInfo);
                nativeAd.renderAdContainer(mATNativeAdView, selfRenderView);
                nativeAd.prepare(mATNativeAdView, nativePrepareInfo);
            }
        }
    }

    /**
     * Needed before any render; showNativeAd uses this view directly.
     */
    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
    }

    public void destory() {
        // Releases the ad on screen; the field keeps its reference.
        if (null != mNativeAd) {
            mNativeAd.destory();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

}
