/*
 * Handles the withdrawal-record page interstitial as a shared single instance. loadAd creates the
 * ad and starts its first load. showAd attaches a revenue listener, then shows the ad immediately
 * or, if no ad is ready, sets loadFailFlag and reloads. The loaded callback fulfils that deferred
 * request on the stored Activity, and the show callback preloads the next ad. loadAd must be
 * called before showAd.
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
 * @desciption 插页广告 ----- 提现记录页面的插页广告
 **/
public class TaKuInterstitialAdWithdrawalRecord implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdWithdrawalRecord.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    /**
     * The last Activity given to showAd; a deferred show is displayed on it unless it is
     * finishing. Cleared when a load ends.
     */
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    private static volatile TaKuInterstitialAdWithdrawalRecord instance;

    private TaKuInterstitialAdWithdrawalRecord() {
    }

    public static synchronized TaKuInterstitialAdWithdrawalRecord getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdWithdrawalRecord.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdWithdrawalRecord();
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
        // A null ad object means loadAd was never called, so nothing is loaded or shown.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // The not-ready path defers the show: the flag plus the reload let onInterstitialAdLoaded
        // display the ad when it arrives.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // The flag check stops routine preloads from showing an ad that nobody asked for, and the
        // null check covers loads that finish before any showAd call.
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
        // Begins the next load while the current ad is displayed, so a later request can usually
        // be served immediately.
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
        // Video errors are logged only; the show flag and the ad object are not changed.
        LogUtils.loge("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
    }

    // 加载广告的token
    public void setToken(String token) {
        this.token = token;
    }
}
