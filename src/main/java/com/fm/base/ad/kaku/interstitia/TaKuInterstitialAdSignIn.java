/*
 * Manages the sign-in page interstitial as one shared instance. The ad object comes from loadAd;
 * showAd displays it if it is ready, or else marks the show as pending and reloads. The loaded
 * callback performs the pending show on the Activity that showAd stored, and the show callback
 * immediately loads the next ad. showAd returns without effect if loadAd has not been called.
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
 * @desciption 插页广告 ----- 签到页面插页广告
 **/
public class TaKuInterstitialAdSignIn implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdSignIn.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    private static volatile TaKuInterstitialAdSignIn instance;

    private TaKuInterstitialAdSignIn() {
    }

    /**
     * The method is synchronized and also checks null again inside a class lock, so only one
     * instance is ever built.
     */
    public static synchronized TaKuInterstitialAdSignIn getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdSignIn.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdSignIn();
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
        // Each loadAd call replaces the previous ATInterstitial; loadFailFlag and the stored
        // Activity keep their values.
        mInterstitialAd.setAdListener(this);
        //开始加载广告
        mInterstitialAd.load();
    }

    /**
     * 展示插页广告
     */
    public void showAd(Activity activity) {
        this.activity = activity;
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // Showing needs a ready ad; when there is none, the flag plus the reload hand the show off
        // to onInterstitialAdLoaded.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Example: with the flag true and an Activity stored, a finished load shows the ad and
        // clears the flag. A load started by loadAd leaves the flag false, so the ad is only
        // cached.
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
        // Prepares the next ad while this one is on screen, so the following showAd can usually
        // show it immediately.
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
