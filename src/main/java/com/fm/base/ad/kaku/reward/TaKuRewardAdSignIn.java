/*
 * Manages one rewarded video ad through a single shared instance that also listens to all of that
 * ad's events. The dialog, toast text and reward receiver are set first, loadAd may preload, and
 * showAd either plays a ready ad or starts a load that onRewardedVideoAdLoaded completes by
 * playing it. Every playback start triggers a fresh load, so a next ad is usually waiting.
 * onReward records an earned reward, and the close callback turns it into a scaled revenue report
 * or shows the toast text.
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

public class TaKuRewardAdSignIn implements ATRewardVideoListener {


    private static String TAG = "TaKuRewardAdSignIn";
    private static volatile TaKuRewardAdSignIn instance;  //双重校验锁式单例

    private TaKuRewardAdSignIn() {}

    public static synchronized TaKuRewardAdSignIn getInstance() {   //调用需要创建实例方法加锁
        if(ObjectUtil.isNull(instance)) {
            synchronized (TaKuRewardAdSignIn.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuRewardAdSignIn();
                }
            }
        }
        return instance;
    }


    //激励广告被激活
    private boolean isRewardValid = false;
    /**
     * True while a show request waits for a load; the next loaded callback plays the ad and resets
     * it, so a preload alone never plays.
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
     * Builds a new ad object for the placement, replacing any older one, and stores the id.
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
     * The activity is kept so that a load finishing later can still play the ad on it.
     */
    public void showAd(Activity activity, String placementId) {

        this.activity = activity;
        // Without an ad object, the show is deferred: a load starts with the given placement and
        // the loaded callback plays the ad.
        if(ObjectUtil.isNull(mRewardVideoAd)) {
            loadedFail = true;
            loadAd(activity.getApplicationContext(), placementId);
            return;
        }
        // The revenue listener, tagged with the AD_INCENTIVE_NO_CALLBACK key and value, is
        // replaced on every call.
        mRewardVideoAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getKey(), AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getValue()));
        //isAdReady： returns false ： ad is not loaded. returns true： ad is ready to show.
        if (mRewardVideoAd.isAdReady()) {
            // The dialog is closed only if it is showing; it must have been set through
            // setAlertDialog.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.setAdListener(this);
            mRewardVideoAd.show(activity);
        } else {
            mRewardVideoAd.setAdListener(this);
            loadedFail = true;
            mRewardVideoAd.load();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // Skips loads that nobody asked to show, since loadedFail stays false for preloads and
        // play-start reloads.
        if(ObjectUtil.isNotNull(activity) && loadedFail) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.show(activity);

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
            ToastUtils.debugShowLong("视频加载失败", "视频加载失败");
        }
    }

    /**
     * Loads the next ad while this one plays, so the following showAd can usually play at once.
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
        // The reward is reported only if onReward fired, and the flag is cleared so it is not paid
        // twice.
        if(getInstance().isRewardValid) {

            // For example, a revenue of 0.01 gives about 100.0, which is passed on as its string
            // form.
            Double scaledRevenue = entity.getPublisherRevenue() * 10000;
            rewardAdInter.rewardAdSign(String.valueOf(scaledRevenue));

            getInstance().isRewardValid = false;

        }else {
            // toastContent must be set before this runs; an empty string suppresses the toast.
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
     * Records the reward only; the payout happens when the ad closes.
     */
    @Override
    public void onReward(ATAdInfo entity) {
        isRewardValid = true;
        LogUtils.loge("onReward:" + entity.getAdNetworkType());
    }



    public void setRewardAdInter(RewardAdInter rewardAdInter) {
        this.rewardAdInter = rewardAdInter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    /**
     * Required before showAd plays a ready ad or a pending load completes, because both check
     * isShowing on it.
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
