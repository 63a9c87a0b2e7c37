/*
 * Loads one splash ad into a given container and reports the outcome through RewardAdSplasInter.
 * setmActivity must be called before the load finishes, because onAdLoaded shows the ad on the
 * stored activity. A timely load shows the ad and asks the caller to close its dialog. A timeout
 * or an empty fill calls onError, and a dismissal calls onAdClose.
 */
package com.fm.base.ad.kaku;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.ad.inter.RewardAdSplasInter;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.LogUtils;

/**
 * 开屏广告
 */
public class TaKuSplashAd implements ATSplashExListener {

    private static volatile TaKuSplashAd instance = null;

    private RewardAdSplasInter mRewardAdSplasInter;

    private ATSplashAd splashAd;

    private Activity mActivity;

    private ViewGroup viewGroup;

    /**
     * 构造函数
     */
    private TaKuSplashAd() {

    }

    // 单例模式
    public synchronized static TaKuSplashAd getInstance() {

        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuSplashAd.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuSplashAd();
                }
            }
        }
        return instance;
    }


    /**
     * Each call replaces the ad, callback and container, so only the latest load reports back; the
     * ad is created with a 5000 ms load timeout.
     */
    public void load(Context context, String placementId  , RewardAdSplasInter splasInter , ViewGroup viewGroup) {
        this.mRewardAdSplasInter = splasInter;
        this.viewGroup = viewGroup;

        // 创建ATSplashAd对象
        splashAd = new ATSplashAd(context, placementId, this, 5 * 1000);
        // Revenue is reported under the open-screen position; the listener receives the load
        // context, so its failed-check redirect runs only when that context is an Activity.
        splashAd.setAdRevenueListener(new AdRevenueListenerImpl(context,AdPositionEnum.AD_OPEN_SCREEN.getKey(),AdPositionEnum.AD_OPEN_SCREEN.getValue())); // 设置价格收益监听器

        // 加载广告
        splashAd.loadAd();
    }




    /**
     * When isTimeOut is true nothing is shown and no callback fires from here.
     */
    @Override
    public void onAdLoaded(boolean isTimeOut) {
        // 广告加载完成
        if (!isTimeOut){
            // 展示广告
            if (splashAd.isAdReady()) {
                splashAd.show(mActivity, viewGroup);
                mRewardAdSplasInter.closeAlert();
            }
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // 广告加载超时
        mRewardAdSplasInter.onError();
        LogUtils.loge("广告超时了");
    }

    /**
     * An empty fill is reported the same way as a timeout, so the caller cannot tell them apart.
     */
    @Override
    public void onNoAdError(AdError adError) {
        //广告无广告填充
        mRewardAdSplasInter.onError();
        LogUtils.loge(adError.getDesc());
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        // 广告展示
        LogUtils.loge("广告展示了");
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        // 广告被点击
        LogUtils.loge("点击广告了");
    }

    /**
     * onAdClose fires on every dismissal, after the ad was shown.
     */
    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        // 广告关闭
        mRewardAdSplasInter.onAdClose();
        LogUtils.loge("广告关闭了");
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }
}
