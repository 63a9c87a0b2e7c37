/*
 * Drives one rewarded video ad held by a single shared instance, which is also the listener for
 * every load, show and reward event. Before showing, a caller supplies the dialog, the toast text
 * and the reward receiver through the setters, and may preload with loadAd. showAd plays a ready
 * ad at once; otherwise it starts a load and the loaded callback plays it. onReward marks the
 * reward as earned, and onRewardedVideoAdClosed then either reports the scaled revenue or shows
 * the toast text.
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

public class TaKuRewardAd implements ATRewardVideoListener {


    private static String TAG = "TaKuRewardAd";
    private static volatile TaKuRewardAd instance;  //双重校验锁式单例

    private TaKuRewardAd() {}

    public static synchronized TaKuRewardAd getInstance() {   //调用需要创建实例方法加锁
        if(ObjectUtil.isNull(instance)) {
            synchronized (TaKuRewardAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuRewardAd();
                }
            }
        }
        return instance;
    }


    //激励广告被激活
    private boolean isRewardValid = false;
    /**
     * Marks a show request that is waiting for a load; onRewardedVideoAdLoaded plays the ad and
     * clears it, so a plain preload never plays by itself.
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
     * Each call builds a new ad object for the given placement and drops the previous one, so the
     * listener is registered again on the new object.
     */
    public void loadAd(Context context,String placementId) {

        this.placementId = placementId;
        //Key是激励广告的广告位id。
        mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        mRewardVideoAd.setAdListener(this);
        //开始进行加载
        mRewardVideoAd.load();
    }

    public void showAd(Activity activity, String placementId) {

        this.activity = activity;
        // No ad object yet: record the pending show and load the given placement.
        if(ObjectUtil.isNull(mRewardVideoAd)) {
            loadedFail = true;
            loadAd(activity.getApplicationContext(), placementId);
            return;
        }
        // A new revenue listener tagged with the AD_INCENTIVE_NO_CALLBACK key and value is
        // attached on every show request.
        mRewardVideoAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getKey(), AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getValue()));
        //isAdReady： returns false ： ad is not loaded. returns true： ad is ready to show.
        if (mRewardVideoAd.isAdReady()) {
            alertDialog.dismiss();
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

        // Needs both a stored activity and a pending show, so loads started by loadAd alone or at
        // play start only keep the ad ready.
        if(ObjectUtil.isNotNull(activity) && loadedFail) {
            alertDialog.dismiss();
            mRewardVideoAd.show(activity);

            loadedFail = false;
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogUtils.loge("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());

        if(loadedFail) {
            loadedFail = false;
            alertDialog.dismiss();
            ToastUtils.debugShowLong("视频加载失败", "");
        }
    }

    /**
     * Loads the next ad as soon as playback starts, so a later showAd can find isAdReady true and
     * skip the wait.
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
        // Pays out only when onReward fired for this ad, then resets the flag so the next ad
        // starts unrewarded.
        if(getInstance().isRewardValid) {

            // Revenue is scaled by 10000 and passed as text; for example 0.5 becomes 5000.0 and is
            // sent as "5000.0".
            Double scaledRevenue = entity.getPublisherRevenue() * 10000;
            rewardAdInter.rewardAdSign(String.valueOf(scaledRevenue));

            getInstance().isRewardValid = false;

        }else {

            // toastContent must be set before an unrewarded close, because isEmpty is called on it
            // directly; an empty string shows nothing.
            if(!toastContent.isEmpty()) {
                ToastUtils.debugShowLong(toastContent, toastContent);
            }
        }
    }


    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        LogUtils.loge("onRewardedVideoAdPlayClicked:" + entity.getAdNetworkType());
    }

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

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
