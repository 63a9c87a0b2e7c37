/*
 * Runs one rewarded video ad through a single shared instance that is also the listener for its
 * load, show and reward events. Callers set the dialog, the toast text and the reward receiver
 * first, may preload with loadAd, then call showAd. A ready ad plays at once; otherwise a load
 * starts and the loaded callback plays it. A reward flagged by onReward is turned into a scaled
 * revenue report when the ad closes; a close without a reward shows the toast text instead.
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

public class TaKuRewardAdOne implements ATRewardVideoListener {


    private static String TAG = "TaKuRewardAdOne";
    private static volatile TaKuRewardAdOne instance;  //双重校验锁式单例

    private TaKuRewardAdOne() {}

    public static synchronized TaKuRewardAdOne getInstance() {   //调用需要创建实例方法加锁
        if(ObjectUtil.isNull(instance)) {
            synchronized (TaKuRewardAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuRewardAdOne();
                }
            }
        }
        return instance;
    }


    //激励广告被激活
    private boolean isRewardValid = false;
    /**
     * Set when a show is waiting for a load; the next successful load plays the ad and clears it,
     * while a preload leaves it false.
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
     * Replaces any earlier ad object with a new one for this placement and remembers the id.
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
     * placementId here is only used when no ad object exists yet; otherwise the ad built by the
     * last loadAd is shown or reloaded.
     */
    public void showAd(Activity activity ,String placementId) {

        this.activity = activity;
        if(ObjectUtil.isNull(mRewardVideoAd)) {
            loadedFail = true;
            loadAd(activity.getApplicationContext(), placementId);
            return;
        }
        mRewardVideoAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getKey(), AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getValue()));
        //isAdReady： returns false ： ad is not loaded. returns true： ad is ready to show.
        if (mRewardVideoAd.isAdReady()) {
            // Checking isShowing first means a dialog that was already closed is left alone; the
            // dialog must still be set before this point.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.setAdListener(this);
            mRewardVideoAd.show(activity);
        } else {
            mRewardVideoAd.setAdListener(this);
            // Not ready: mark the show as pending and reload, so onRewardedVideoAdLoaded plays the
            // ad.
            loadedFail = true;
            mRewardVideoAd.load();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // Plays only for a pending show request with a stored activity; preloads and play-start
        // reloads just cache the ad.
        if(ObjectUtil.isNotNull(activity) && loadedFail) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.show(activity);

            // Cleared after playing, so the reload started at play start does not show a second
            // ad.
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
     * Starting the next load during playback keeps an ad ready for the following showAd.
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
        // The flag set in onReward is read and then cleared, so each earned reward is reported
        // once.
        if(getInstance().isRewardValid) {

            // Example: a publisher revenue of 0.25 times 10000 gives 2500.0, passed as "2500.0".
            Double scaledRevenue = entity.getPublisherRevenue() * 10000;
            rewardAdInter.rewardAdSign(String.valueOf(scaledRevenue));

            getInstance().isRewardValid = false;

        }else {
            // toastContent must be non-null here; an empty string means no toast.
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
     * Only sets the flag; the reward is handed out by onRewardedVideoAdClosed.
     */
    @Override
    public void onReward(ATAdInfo entity) {
        isRewardValid = true;
        LogUtils.loge("onReward:" + entity.getAdNetworkType());
    }



    /**
     * This receiver gets the scaled revenue string when a rewarded ad closes.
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
