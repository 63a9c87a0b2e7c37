/*
 * Keeps one process-wide interstitial ad and shows it on the activity passed in. loadAd must run
 * first to create the ad object. showAd then either shows it at once or reloads it and sets
 * loadFailFlag, so that the next onInterstitialAdLoaded shows it. Each show starts a fresh load so
 * a later showAd usually finds an ad ready, and close and failure events go to the registered
 * RewardAdFullAdInter if one is set.
 */
package com.fm.base.ad.kaku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.ad.inter.RewardAdFullAdInter;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.LogUtils;

/**
 * 插屏全屏广告
 */
public class TaKuInterstitialFullAd implements ATInterstitialListener {

    private static String TAG = TaKuInterstitialFullAd.class.getSimpleName();

    private static volatile TaKuInterstitialFullAd instance = null;


    private ATInterstitial mInterstitialAd;

    //加载完成后是否需要展示
    private boolean loadFailFlag = false;

    /**
     * Last activity passed to showAd, until a load ends; a load that finishes before any showAd
     * call, or after the activity started finishing, shows nothing.
     */
    private Activity activity;

    private String token;


    /**
     * 私有化构造函数
     */
    private TaKuInterstitialFullAd() {

    }

    // 单例模式
    public synchronized static TaKuInterstitialFullAd getInstance() {
        // Double-checked lazy creation; the method is also synchronized, so the inner lock repeats
        // that guard.
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialFullAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialFullAd();
                }
            }
        }
        return instance;
    }

    /**
     * 加载
     */
    public void loadAd(Context context, String placementId) {
        // 创建 ATInterstitial 对象
        mInterstitialAd = new ATInterstitial(context,placementId);
        // Each call replaces the previous ad object and listener, so an ad loaded earlier is
        // dropped.
        mInterstitialAd.setAdListener(this); // 设置广告监听器
        // 加载广告
        mInterstitialAd.load();
    }

    /**
     * 展示广告
     *
     * @param activity 当前activity
     */
    public void showAd(Activity activity, AlertDialog alertDialog) {
        this.activity = activity;
        // Without a prior loadAd there is nothing to show: the dialog is closed and the call
        // returns.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            return;
        }

        // A new revenue listener is attached on every show, tagged with the full-screen
        // interstitial position.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity,AdPositionEnum.AD_INSERT_FULL_SCREEN.getKey(),AdPositionEnum.AD_INSERT_FULL_SCREEN.getValue())); // 设置价格收益监听器
        if (mInterstitialAd.isAdReady()) {    //判断广告是否ready
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mInterstitialAd.show(activity); // 展示广告
        }else{
            //未就绪则重新加载，加载完成后展示
            this.loadFailFlag = true;
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // The dialog is already closed while this reload runs; the ad appears later through
            // onInterstitialAdLoaded.
            mInterstitialAd.load();
        }
    }

    private RewardAdFullAdInter rewardAdFullAdInter;



    @Override
    public void onInterstitialAdLoaded() {
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing()) {
            // Only loads requested by showAd display the ad; preloads from loadAd or
            // onInterstitialAdShow just stay ready.
            if (loadFailFlag) {
                mInterstitialAd.show(activity); // 展示广告
            }
        }
        this.loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge(TAG + ":" + adError.getFullErrorInfo());
        this.loadFailFlag = false;
        activity = null;

        if (ObjectUtil.isNotNull(rewardAdFullAdInter)) {
            // 加载错误
            rewardAdFullAdInter.onError();
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
        // Starts the next load as soon as an ad is shown, so a later showAd normally finds one
        // ready.
        mInterstitialAd.load();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        if (ObjectUtil.isNotNull(rewardAdFullAdInter)) {
            // 结束回调
            rewardAdFullAdInter.onAdClose();
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Video errors go to the same onError callback as load failures.
        LogUtils.loge("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
        if (ObjectUtil.isNotNull(rewardAdFullAdInter)) {
            // 视图加载错误
            rewardAdFullAdInter.onError();
        }
    }

    public void setRewardAdFullAdInter(RewardAdFullAdInter rewardAdFullAdInter) {
        this.rewardAdFullAdInter = rewardAdFullAdInter;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
