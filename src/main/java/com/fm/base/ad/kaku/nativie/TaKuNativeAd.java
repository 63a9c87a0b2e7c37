/*
 * Keeps one shared native ad slot built on the AnyThink ATNative loader. loadAd creates the loader
 * and starts a request. Its listener only logs the result, so nothing is drawn when a load
 * finishes. showAd later checks whether an ad is ready, swaps it in for the previous one and
 * renders it into the container set through setmATNativeAdView, which must be set before showAd
 * runs. The instance also acts as the event listener for every ad it shows.
 */
package com.fm.base.ad.kaku.nativie;

import android.app.Activity;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.fm.base.utils.LogUtils;

public class TaKuNativeAd implements ATNativeEventListener {
    private static volatile TaKuNativeAd instance;

    private TaKuNativeAd() {
    }

    private ATNative atNative;
    private Context context;
    private ATNativeAdView mATNativeAdView;

    private NativeAd mNativeAd;

    private static String TAG = TaKuNativeAd.class.getSimpleName();

    /**
     * Lazily creates the single instance. The method lock and the second null check under the
     * class lock both keep a second instance from being built.
     */
    public static synchronized TaKuNativeAd getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAd();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;
        // Each call replaces the loader, so showAd only reads ads from the placement passed most
        // recently.
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Only logs; showAd has to be called separately, and it finds the ad in the
                // loader's cache.
                LogUtils.logi("onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.logi("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }

    public void destory() {
        if (this.mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    public void showAd(Activity activity) {
        if (atNative == null) {
            return;
        }

        // Checking readiness first means getNativeAd is reached only when the loader reports a
        // cached ad; otherwise showAd quietly does nothing.
        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            //No Ad available for placement id
            return;
        }

        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            //First time to set a NativeAd can skip NativeAd.destory();
            if (this.mNativeAd != null) {
                // The old ad is destroyed before the field is overwritten, because after that
                // nothing here refers to it any more.
                mNativeAd.destory();
            }
            this.mNativeAd = nativeAd;
            nativeAd.setNativeEventListener(this);
            // Template rendering: no self-render view is passed, so the ad fills the container
            // itself, and prepare then attaches it with no prepare info.
            mNativeAd.renderAdContainer(this.mATNativeAdView, null);
            mNativeAd.prepare(this.mATNativeAdView, null);
        }
    }

    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }
}
