/*
 * Keeps one shared interstitial ad and shows it on request. loadAd creates the ad for a placement,
 * registers this object as its listener and starts loading, and showAd later displays it in an
 * activity; when no ad is ready yet it reloads and onInterstitialAdLoaded shows the ad once it
 * arrives. The callbacks act on the same ad object, so each display starts a new load that the
 * next showAd can use. Load and video errors are only logged (a failed load also drops a waiting
 * show), and the close, click and video callbacks do nothing. showAd does nothing until loadAd has
 * run at least once.
 */
package com.fm.base.ad.kaku.interstitia;

import android.app.Activity;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.fm.base.utils.LogUtils;

public class TaKuInterstitialAd implements ATInterstitialListener {
    /**
     * volatile so that a thread reading the field outside the lock sees the object fully built by
     * the locked block.
     */
    private static volatile TaKuInterstitialAd instance;
    /**
     * Null until the first loadAd and replaced on every later call; showAd checks for the null
     * state.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * The activity of a showAd that found no ready ad; onInterstitialAdLoaded shows the ad in it
     * unless it is finishing. Cleared when a load ends.
     */
    private Activity activity;

    private static String TAG = TaKuInterstitialAd.class.getSimpleName();

    private TaKuInterstitialAd() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so every
     * caller shares one ad object.
     */
    public synchronized static TaKuInterstitialAd getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAd();
                }
            }
        }
        return instance;
    }

    /**
     * 主要加载插屏广告
     *
     * @param placementId
     */
    public void loadAd(Context context, String placementId) {
        // Each call drops the previous ad object along with any ad it had ready.
        mInterstitialAd = new ATInterstitial(context, placementId);//Placement ID
        // The listener is set before load() so that the load result reaches this object.
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.load();
    }

    /**
     * 主要展示插屏广告
     */
    public void showAd(Activity activity) {
        // loadAd has not run yet, so there is no ad to show.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            mInterstitialAd.load();
            this.activity = activity;
        }
    }

    /**
     * 插屏广告加载失败回调
     *
     * @param adError
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        activity = null;
    }

    /**
     * 点击 关闭广告
     *
     * @param atAdInfo
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

    }

    /**
     * 广告展示完毕加载下条广告
     *
     * @param atAdInfo
     */
    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Callbacks arrive only after loadAd has registered this listener, so mInterstitialAd is
        // set here. Loading the next ad right after a display lets a later showAd find one ready.
        mInterstitialAd.load();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        LogUtils.loge("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

    }

    @Override
    public void onInterstitialAdLoaded() {
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing()) {
            mInterstitialAd.show(activity);
        }
        activity = null;
    }
}
