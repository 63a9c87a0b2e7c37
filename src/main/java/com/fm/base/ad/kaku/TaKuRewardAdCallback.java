/*
 * Drives one process-wide rewarded video ad for the answer screen and records each play with the
 * server. Callers first set the dialog, timer, fragment, callback and answer settings, then call
 * showAd. showAd either shows a ready ad with a fresh order id or starts a load. Every load
 * result, success or failure, restarts the timer and moves ContentFragment to the next question.
 * Play start records the play, and for answer type "2" it also sends a timed report if the ad is
 * still open, which closing cancels.
 */
package com.fm.base.ad.kaku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.fm.base.BaseFragment;
import com.fm.base.ad.inter.RewardAdCallbackInter;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.AdRecordRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.CountDownTimerUtil;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.fragment.ContentFragment;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.util.Date;

/**
 * 激励广告回调
 */
public class TaKuRewardAdCallback implements ATRewardVideoListener {

    private static String TAG = TaKuRewardAdCallback.class.getSimpleName();
    private static volatile TaKuRewardAdCallback instance = null;

    private RewardAdCallbackInter rewardAdCallbackInter;

    private Activity activity;

    private Context context;

    private ATRewardVideoAd mRewardVideoAd;

    /**
     * Set when showAd had to start a load; the next load result closes the waiting dialog, and a
     * successful load also clears the flag.
     */
    private boolean showWaitingForLoad = false;

    private AlertDialog alertDialog;

    private BaseFragment baseFragment;

    private String token;

    /**
     * Generated per show in getATShowConfig and sent both in the show config and in each record
     * request, tying server records to one play.
     */
    private String returnOrderId;

    private String userId;

    private String placementId;

    private ContentFragment mContentFragment;

    private CountDownTimerUtil mTimer;

    private String answerType;

    private String answeringTime;

    /**
     * Replaced at each qualifying play start, so removeCallbacksAndMessages on close reaches only
     * the latest handler's pending report.
     */
    private Handler handler = new Handler();
    /**
     * Static and overwritten from answeringTime on each qualifying play, so the last parsed value
     * persists; 15000 ms applies only until the first successful parse.
     */
    private static long AD_DISPLAY_DURATION = 15000;

    // 用于记录广告开始和结束时间
    private Date adStartTime;
    private Date adEndTime;

    // 标志是否已关闭广告
    private boolean isAdClosed = false;


    private LiteHttp liteHttp;

    /**
     * 私有化构造函数
     */
    private TaKuRewardAdCallback() {

    }

    // 单例模式
    public synchronized static TaKuRewardAdCallback getInstance() {
        // Double-checked lazy creation guarded by both the synchronized method and the class lock.
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuRewardAdCallback.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuRewardAdCallback();
                }
            }
        }
        return instance;
    }

    /**
     * 加载
     */
    public void loadAd(Context context ,String placementId ) {
        //开始加载
        LogUtils.loge("Callback onRewardedVideoAdLoaded:");
        this.context = context;
        liteHttp = HttpUtils.getLiteHttp(context);
        this.placementId = placementId;
        mRewardVideoAd = new ATRewardVideoAd(context, placementId);
        // The listener is attached here only if an activity is already stored; showAd sets it
        // before calling this and reattaches it on later shows, so loads started from showAd
        // report back.
        if (ObjectUtil.isNotNull(activity)) {
            mRewardVideoAd.setAdListener(this);
        }
        mRewardVideoAd.load();

        // Stops the question timer while the ad loads; either load callback restarts it.
        if (mTimer != null){
            mTimer.stop();
        }
    }

    /**
     * 展示广告
     *
     * @param activity 当前activity
     */
    public void showAd(Activity activity , String placementId) {
        //广告展示
        LogUtils.loge("Callback onRewardedVideoAdLoaded:");
        this.activity = activity;

        // On the first call no ad object exists, so a load starts with the application context and
        // the call returns; the finished load closes the dialog but does not show the ad.
        if (ObjectUtil.isNull(mRewardVideoAd)) {
            // 尚未创建则先加载
            this.showWaitingForLoad = true;
            loadAd(activity.getApplicationContext(),placementId);
            return;
        }

        if (mRewardVideoAd.isAdReady()) {
            // 关闭弹框
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            mRewardVideoAd.setAdListener(this);
            // getATShowConfig creates a new returnOrderId, so each show carries its own order id.
            mRewardVideoAd.show(activity, getATShowConfig());
        } else {
            // 未就绪则重新加载
            mRewardVideoAd.setAdListener(this);
            this.showWaitingForLoad = true;
            mRewardVideoAd.load();
        }


    }

    /**
     * 广告加载后的回调
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        //加载完成
        LogUtils.loge("Callback onRewardedVideoAdLoaded:");

        // The waiting dialog is closed only for loads requested by showAd while an activity is
        // known.
        if (ObjectUtil.isNotNull(activity)) {
            if (showWaitingForLoad) {
                // 关闭弹框
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                this.showWaitingForLoad = false;
            }
        }
        if (mTimer != null){
            mTimer.restart();
        }
        // Success and failure both advance to the next question, so setCountDownTimer must be
        // called before any load completes.
        mContentFragment.nextQuestion();
    }


    /**
     * 广告加载失败回调
     *
     * @param adError
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        //广告加载失败
        LogUtils.loge("Callback onRewardedVideoAdFailed:" + adError.getFullErrorInfo());

        if (ObjectUtil.isNotNull(activity)) {
            if (showWaitingForLoad) {
                // 关闭弹框
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }
        mContentFragment.nextQuestion();
        if (mTimer != null){
            mTimer.restart();
        }
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        //广告播放开始
        LogUtils.loge("Callback onRewardedVideoAdPlayStart:" + atAdInfo.getAdNetworkType());


        if (ObjectUtil.isNotNull(atAdInfo)) {

            // Only answer type "2" arms the timed report; answeringTime is parsed as milliseconds
            // for postDelayed. Example: "20000" posts the report 20 s after play start, while a
            // non-numeric value logs and skips the timer without affecting the record below.
            if (answerType.equals("2")){
                try{
                    this.isAdClosed = false;
                    this.handler = new Handler();
                    AD_DISPLAY_DURATION = Long.parseLong(answeringTime)  ;
                    LogUtils.loge(  "广告停留需求打印--------" + "转换成功，值为: " + AD_DISPLAY_DURATION  );
                    // 记录广告开始时间
                    this.adStartTime = new Date();
                    LogUtils.loge(  "广告停留需求打印--------" + "记录广告开始时间: " +  this.adStartTime  );
                    // 设置定时器
                    this.handler.postDelayed(() -> {
                        // Sends only if no close was seen; the close callback also removes the
                        // pending task.
                        if (!this.isAdClosed) {
                            this.adEndTime = new Date();
                            LogUtils.loge("广告停留需求打印--------" + "记录广告结束时间: " +  this.adEndTime );
                            reportAdData(atAdInfo , adStartTime , adEndTime);
                        }

                    }, AD_DISPLAY_DURATION);
                } catch(NumberFormatException e) {
                    LogUtils.loge(  "广告停留需求打印--------" + "无效的数字格式");
                }
            }


            // 校验通过后记录广告
            CheckRewardRequest checkRewardRequest = new CheckRewardRequest(context);
            // The play is recorded only from the check's success callback, using the order id held
            // at that moment.
            checkRewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                @Override
                public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                    super.onSuccess(data, response);
                    AdRecordRequest request = new AdRecordRequest(atAdInfo , returnOrderId);
                    request.setHttpListener(new HttpListener<HttpData<Object>>() {
                        @Override
                        public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                            super.onSuccess(data, response);
                        }
                    });
                    liteHttp.executeAsync(request);
                }
            });
            liteHttp.executeAsync(checkRewardRequest);

        }

        // Loads the next ad right away; that load again runs the load callbacks, which restart the
        // timer and call nextQuestion.
        mRewardVideoAd.load();
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        //广告关闭
        LogUtils.loge("Callback onRewardedVideoAdClosed: Ad has been closed");
        this.isAdClosed = true;
        // Drops the pending timed report, so closing before the delay sends none.
        this.handler.removeCallbacksAndMessages(null);
        LogUtils.loge("广告停留需求打印--------" + "广告关闭 ，不再上报");
        // Hands back this play's order id; the callback must be set before any ad closes.
        rewardAdCallbackInter.rewardAdCallback(returnOrderId);
    }


    /**
     * 广告点击回调
     */
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        //广告点击
        LogUtils.loge("Callback onRewardedVideoAdPlayClicked:" + atAdInfo.getAdNetworkType());

    }


    /**
     * 回调奖励
     */
    @Override
    public void onReward(ATAdInfo atAdInfo) {
        //回调奖励
        LogUtils.loge("Callback onReward:" + atAdInfo.getAdNetworkType());
        
    }

    /**
     * 播放结束回调
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

    }


    /**
     * 播放失败回调
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

    }

    /**
     * 回调结果上传服务器
     *
     * @param atAdInfo
     * @param startTime
     * @param endTime
     */
    private void reportAdData(ATAdInfo atAdInfo, Date startTime, Date endTime) {

        LogUtils.loge("Callback reportAdData:");

        // Sends the same AdRecordRequest as at play start, with the order id held when the timer
        // fires.
        if (atAdInfo != null) {
            AdRecordRequest request = new AdRecordRequest(atAdInfo , returnOrderId);
            liteHttp.executeAsync(request);
        }
    }

    public void setAnsweringTime(String answeringTime) {
        this.answeringTime = answeringTime;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setCountDownTimer(CountDownTimerUtil mTimer  , ContentFragment mContentFragment) {
        this.mTimer = mTimer;
        this.mContentFragment = mContentFragment;
    }

    public void setRewardAdCallbackInter(RewardAdCallbackInter rewardAdCallbackInter) {
        this.rewardAdCallbackInter = rewardAdCallbackInter;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     *
     * 激励视频播放的配置
     * @return
     */
    private ATShowConfig getATShowConfig() {

        // New 32-character hex id: a random UUID with its dashes removed.
        returnOrderId =UUID.randomUUID().toString().replace("-","");
        SPUtils.Init(BaseEnum.Setting.getKey());
        // User info is read from the saved settings JSON; its ID becomes the scenario id and the
        // first field of the comma-separated custom extra, whose last field is the order id.
        UserInfo userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(),""),UserInfo.class);
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(userInfo.getID() + "");
        builder.showCustomExt(userInfo.getID() + "," + AppConfig.Tenant_Id + ",1.0.0" + "," +1000+ "," + "com.soldevo.zfx" + ","+returnOrderId);
        return  builder.build();
    }
}
