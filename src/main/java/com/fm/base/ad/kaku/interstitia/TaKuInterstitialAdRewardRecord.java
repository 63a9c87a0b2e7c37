/*
 * Holds a single interstitial ad for the reward-record placement and shows it on demand. loadAd
 * creates the ATInterstitial and starts loading it. showAd attaches a revenue listener and either
 * shows the ad right away or sets loadFailFlag and reloads. onInterstitialAdLoaded finishes that
 * deferred show on the stored Activity, and onInterstitialAdShow preloads the next ad. Callers
 * must call loadAd once before showAd.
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
 * @desciption 插页广告 ----- 奖励记录插页广告
 **/
public class TaKuInterstitialAdRewardRecord implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdRewardRecord.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    /**
     * Created on the first getInstance call and then shared by every caller, so all callers see
     * the same ad object, Activity and flag.
     */
    private static volatile TaKuInterstitialAdRewardRecord instance;

    private TaKuInterstitialAdRewardRecord() {
    }

    public static synchronized TaKuInterstitialAdRewardRecord getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdRewardRecord.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdRewardRecord();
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
        // Kept so onInterstitialAdLoaded can show a deferred ad after this method has returned; it
        // is overwritten on every call.
        this.activity = activity;
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // If not ready, the flag records that this request is still owed, and the reload's
        // onInterstitialAdLoaded completes it.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Both conditions are needed: the flag limits showing to requests that showAd deferred,
        // and the Activity check covers a load that completes before any showAd call.
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // There is no retry: a failure drops the pending show.
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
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
