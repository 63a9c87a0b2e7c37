/*
 * Keeps one interstitial ad for the personal-center placement loaded and shows it when asked.
 * loadAd builds the ad object, registers this class for its callbacks and starts a load. showAd
 * shows the ad at once if it is ready; otherwise it records that a show is owed and reloads, and
 * onInterstitialAdLoaded then shows the ad on the Activity that showAd stored. Each display starts
 * the next load from onInterstitialAdShow. loadAd must run before showAd, or showAd does nothing.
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

/**
 * @desciption 插页广告 ----- 个人中心插页广告
 **/
public class TaKuInterstitialAdProCenter implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdProCenter.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    private static volatile TaKuInterstitialAdProCenter instance;

    private TaKuInterstitialAdProCenter() {
    }

    public static synchronized TaKuInterstitialAdProCenter getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdProCenter.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdProCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 加载插页广告
     *
     * @param context
     * @param placementId
     */
    public void loadAd(Context context, String placementId) {
        // 插页广告
        mInterstitialAd = new ATInterstitial(context, placementId);
        mInterstitialAd.setAdListener(this);
        //开始加载广告
        mInterstitialAd.load();
    }

    /**
     * 展示插页广告
     */
    public void showAd(Activity activity) {
        this.activity = activity;
        // Null until loadAd has run; the Activity is still stored above, but nothing is loaded or
        // shown.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // A ready ad is shown now. Otherwise loadFailFlag marks a pending show and a fresh load
        // starts; if that load fails the flag is cleared and the show is dropped.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Only showAd's not-ready branch sets the flag, so loads started by loadAd or
        // onInterstitialAdShow just keep the ad ready. Example: showAd finds no ad, the flag
        // becomes true, the load completes, the ad is shown and the flag goes back to false.
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Loads the next ad as soon as this one is displayed, so a later showAd usually finds
        // isAdReady true.
        mInterstitialAd.load();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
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

    // 加载广告的token
    public void setToken(String token) {
        this.token = token;
    }
}
