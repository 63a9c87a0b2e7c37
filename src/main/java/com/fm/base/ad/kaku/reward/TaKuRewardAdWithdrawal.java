/*
 * Keeps one rewarded video ad in a single shared instance that serves as the listener for every
 * load, show and reward event. A caller sets the dialog, the toast text and the reward receiver,
 * optionally preloads with loadAd, and then calls showAd. If the ad is ready it plays immediately;
 * otherwise a load is started and onRewardedVideoAdLoaded plays it. onReward flags the reward, and
 * onRewardedVideoAdClosed either sends the scaled revenue to the receiver or shows the toast text.
 */
package com.fm.base.ad.kaku.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.ad.inter.RewardAdCallbackInter;
import com.fm.base.ad.inter.RewardAdInter;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;

public class TaKuRewardAdWithdrawal implements ATRewardVideoListener {


    private static String TAG = "TaKuRewardAdWithdrawal";
    private static volatile TaKuRewardAdWithdrawal instance;  //双重校验锁式单例

    private TaKuRewardAdWithdrawal() {}

    public static synchronized TaKuRewardAdWithdrawal getInstance() {   //调用需要创建实例方法加锁
        if(ObjectUtil.isNull(instance)) {
            synchronized (TaKuRewardAdWithdrawal.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuRewardAdWithdrawal();
                }
            }
        }
        return instance;
    }


    //激励广告被激活
    private boolean isRewardValid = false;
    /**
     * Marks a show waiting on a load; onRewardedVideoAdLoaded plays the ad and clears it, so loads
     * started elsewhere only cache the ad.
     */
    private boolean loadedFail = false;

    private ATRewardVideoAd mRewardVideoAd;
    private Context context;
    private Activity activity;
    private String toastContent;
    private String token;
    private String placementId;
    private RewardAdInter rewardAdInter;
    private AlertDialog alertDialog;
    private RewardAdCallbackInter rewardAdCallbackInter;

    /**
     * Each call creates a new ad object for this placement, replacing the older one, and stores
     * the id.
     */
    public void loadAd(Context context,String placementId) {

        this.placementId = placementId;
        //Key是激励广告的广告位id。
        mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        mRewardVideoAd.setAdListener(this);
        //开始进行加载
        mRewardVideoAd.load();
    }

    /**
     * Stores the activity so that a load finishing later can play on it.
     */
    public void showAd(Activity activity, String placementId) {

        this.activity = activity;
        // No ad object: flag the pending show and load the given placement; playback happens in
        // the loaded callback.
        if(ObjectUtil.isNull(mRewardVideoAd)) {
            loadedFail = true;
            loadAd(activity.getApplicationContext(), placementId);
            return;
        }
        // A fresh revenue listener carrying the AD_INCENTIVE_NO_CALLBACK key and value is attached
        // on each call.
        mRewardVideoAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getKey(), AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getValue()));
        //isAdReady： returns false ： ad is not loaded. returns true： ad is ready to show.
        if (mRewardVideoAd.isAdReady()) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.setAdListener(this);
            mRewardVideoAd.show(activity);
        } else {
            // Not ready: the pending flag makes the next loaded callback play this ad.
            mRewardVideoAd.setAdListener(this);
            loadedFail = true;
            mRewardVideoAd.load();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // Plays only for a pending request with a stored activity, and closes the dialog first if
        // it is still showing.
        if(ObjectUtil.isNotNull(activity) && loadedFail) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.show(activity);

            // Cleared after playing, so the load started at play start only prepares the next ad.
            loadedFail = false;
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogUtils.loge("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());

        if(loadedFail) {
            loadedFail = false;
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            ToastUtils.debugShowLong("视频加载失败", "");
        }
    }

    /**
     * Starting a load during playback keeps the next ad ready for a later showAd.
     */
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        LogUtils.loge("onRewardedVideoAdFailed:" + entity.getAdNetworkType());

        //此时应该加载下个广告
        mRewardVideoAd.load();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        LogUtils.loge("onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        // Pays only when onReward set the flag for this ad, and resets it so the reward is sent
        // once.
        if(getInstance().isRewardValid) {

            // Revenue is multiplied by 10000 before sending; for example 0.5 becomes 5000.0, sent
            // as "5000.0".
            Double scaledRevenue = entity.getPublisherRevenue() * 10000;
            rewardAdInter.rewardAdSign(String.valueOf(scaledRevenue));

            getInstance().isRewardValid = false;

        }else {
            // toastContent must be non-null when an ad closes unrewarded; an empty value shows
            // nothing.
            if(!toastContent.isEmpty()) {
                ToastUtils.debugShowLong(toastContent, "");
            }
        }
    }


    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        LogUtils.loge("onRewardedVideoAdPlayClicked:" + entity.getAdNetworkType());
    }

    /**
     * Sets the flag only; onRewardedVideoAdClosed reads and clears it.
     */
    @Override
    public void onReward(ATAdInfo entity) {
        isRewardValid = true;
        LogUtils.loge("onReward:" + entity.getAdNetworkType());
    }



    /**
     * The receiver that gets the scaled revenue string when an ad closes with the reward earned.
     */
    public void setRewardAdInter(RewardAdInter rewardAdInter) {
        this.rewardAdInter = rewardAdInter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
