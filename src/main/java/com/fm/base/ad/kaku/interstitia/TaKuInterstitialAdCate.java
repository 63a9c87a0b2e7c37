/*
 * Keeps one shared interstitial ad and shows it on demand, putting off the display when the ad is
 * not ready yet. loadAd builds the ad for a placement and starts loading. showAd records the
 * activity and attaches a revenue listener for the half-screen insert position. It then either
 * shows the ad at once, or sets loadFailFlag and reloads. When that load finishes,
 * onInterstitialAdLoaded sees the flag, shows the ad in the recorded activity if it is still open
 * and clears the flag; a failed load clears it too.
 * Every display starts a fresh load, so the ad object, the activity and the flag are the state
 * that showAd and the callbacks share.
 */
package com.fm.base.ad.kaku.interstitia;

import android.app.Activity;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.LogUtils;

public class TaKuInterstitialAdCate implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdCate instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The activity from the latest showAd call, until the next load ends. onInterstitialAdLoaded
     * reads it to show an ad whose display was put off, unless the activity is finishing.
     */
    private Activity activity;

    private static String TAG = TaKuInterstitialAdCate.class.getSimpleName();

    private TaKuInterstitialAdCate() {
    }

    /**
     * True while a show is waiting for a load. showAd sets it when no ad is ready, and the next
     * load clears it, whether it shows the ad or fails. A load that completes while it is false only
     * caches the ad.
     */
    private boolean loadFailFlag = false;

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so all
     * callers share one ad, one activity and one flag.
     */
    public synchronized static TaKuInterstitialAdCate getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdCate.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdCate();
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
        // Replaces any earlier ad object; showAd and the callbacks act only on the newest one.
        mInterstitialAd = new ATInterstitial(context, placementId);//Placement ID
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.load();
    }

    /**
     * 主要展示插屏广告
     */
    public void showAd(Activity activity) {
        this.activity = activity;
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }
        // A new revenue listener is built on every call, bound to the current activity and to the
        // half-screen insert position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // Example: showAd runs before the first load has finished, so the flag becomes true
            // and a load starts. When onInterstitialAdLoaded fires, the ad is shown in the stored
            // activity and the flag goes back to false.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // The ad is shown first and the flag cleared afterwards. A reload that completes after
            // this point finds the flag false and does not show a second time.
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    /**
     * 插屏广告加载失败回调
     *
     * @param adError
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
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
        // Preloads the next ad after each display. mInterstitialAd is non-null because callbacks
        // need loadAd to have registered this listener.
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
}
