/*
 * Runs the home quiz screen: it loads a question bank, shows one question with two answer options,
 * and lets the user answer only after a cooldown countdown ends. A correct answer opens a dialog
 * whose claim button asks the server to check the reward and then plays a rewarded video. That
 * video's callback fetches a transaction result and shows the coins earned. State shared by all
 * methods: answerList and answerIndex for the current question, one alertDialog slot for
 * every popup, and config beans that initData reloads from SPUtils and that network callbacks
 * refresh. Daily progress lives under the SPUtils key "day_reward_count", which loadDayAdReward
 * writes and the answer and claim paths compare against userConfig's daily task frequency; nearly
 * every dialog close calls initAd to refresh the page ads.
 */
package com.fm.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fm.activity.other.WithdrawalActivity;
import com.fm.base.BaseFragment;
import com.fm.base.ad.inter.RewardAdCallbackInter;
import com.fm.base.ad.inter.RewardAdFullAdInter;
import com.fm.base.ad.inter.RewardAdInter;
import com.fm.base.ad.kaku.TaKuInterstitialFullAd;
import com.fm.base.ad.kaku.TaKuRewardAdCallback;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOne;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOneCW;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOneDT;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOneJL;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOneTop;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOne;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneCW;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneDT;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneJL;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdOneCW;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdOneDT;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdOneJL;
import com.fm.base.config.AppConfig;
import com.fm.base.config.UrlAddressConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.RedisEnum;
import com.fm.base.model.Answer;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.QuestionBankRequest;
import com.fm.base.request.TodayStatisticsRequest;
import com.fm.base.request.TransIdRequest;
import com.fm.base.request.UserConfigRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.TodayStatistics;
import com.fm.base.request.resultbean.TransInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.CountDownTimerUtil;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe: 首页
 */
public class ContentFragment extends BaseFragment implements
        RewardAdInter,
        RewardAdCallbackInter,
        RewardAdFullAdInter,
        CountDownTimerUtil.OnTickListener,
        CountDownTimerUtil.OnFinishListener{
    /**
     * One dialog slot shared by the correct, wrong and reward popups: each builder returns before
     * showing if the slot is non-null, so every close path must both dismiss and null it or no
     * further popup can appear.
     */
    private AlertDialog alertDialog;
    /**
     * Empty until loadQuestionBank succeeds; initView creates it so that size checks in
     * setRefreshAnswer and nextQuestion work before the request returns.
     */
    private List<Answer> answerList;
    /**
     * Question currently on screen, set by setRefreshAnswer; isResult does nothing while it is
     * null.
     */
    private Answer answer;
    private TextView tvCode, tvLevel, tvValueA, tvValueB, tvValueContent, tvUsParentId, tvLoginTime, tvNickname,
            tvMoneyGoldCoin,tv_time,tv_parent_id,moneyGoldCoin_with,tvMoneyRedPacket;
    private TextView channel_package;
    private ImageView iv_logo;
    /**
     * Index of the current question in answerList, not of a TextView; nextQuestion wraps it back
     * to 0.
     */
    private int answerIndex = 0;
    /**
     * Running count of correct answers, persisted as a string under "answerCount" and restored in
     * onCreateView.
     */
    private int answerCount = 0;
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Loading dialog that isTransId opens when no coin amount came back; the next successful
     * checkReward closes it.
     */
    private AlertDialog loadingDialogTransID;
    /**
     * Holds only tvValueA and tvValueB, the two option views that setTextView searches by id.
     */
    List<TextView> textViewList;
    private TaKuRewardAdCallback taKuRewardAdCallback;
    private TaKuInterstitialFullAd taKuInterstitialFullAd;
    private TaKuNativeAdOneDT taKuNativeAdOneDT;
    private TaKuBannerAdOne taKuBannerAdOne;
    private TaKuBannerAdOneTop taKuBannerAdOneTop;
    /**
     * Cooldown between answers: while it ticks, onTick strips the option listeners, and onFinish
     * puts them back.
     */
    private CountDownTimerUtil timerUtil;
    private View view;
    /**
     * Starts true so that onCreateView loads ads before the first visibility callback arrives.
     */
    private boolean isVisibleToUser =  true;
    /**
     * Runs mTimerTask on a background thread; initView schedules it and onDestroy cancels the
     * task.
     */
    private final Timer mTimer = new Timer();
    /**
     * Runs off the main thread, so the reload is posted to the main looper, where the ad view can
     * be touched.
     */
    private final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            //更换新的广告
            if (taKuNativeAdOneDT != null){
                //避免和其他广告进行抢占
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // takuConfig is read at run time because initData and the network
                        // callbacks reassign it while the timer keeps running. A post that arrives
                        // after the page was closed finds no activity and does nothing.
                        if (takuConfig != null && getActivity() != null){
                            taKuNativeAdOneDT.loadAd(getActivity(),takuConfig.getInformationFlow());
                            taKuNativeAdOneDT.showAd();
                        }
                    }
                }, 1000);
            }

        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so the inflation and the one-time setup below run once
        // per fragment instance even when the view is requested again.
        if (ObjectUtil.isNotNull(view)){return view;}
        view = inflater.inflate(R.layout.a_view_page_content_style, container,false);
        if (AppConfig.isAudit){
            view.findViewById(R.id.ll_tx).setVisibility(View.INVISIBLE);
        }
        // view is assigned before this call because initView and initAd read the field, and tvCode
        // is used just below, so the widget lookups must have run by then.
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.init(getActivity());
        // Posting defers the ad load until after onCreateView returns and the layout is attached.
        if (isVisibleToUser){
            new Handler(Looper.getMainLooper()).post(() -> initAd());
        }
        tvCode.setText("ID:"+ userInfo.getID());
        if (BuildConfig.isShow){
            View imbg = view.findViewById(R.id.im_bg);
            if (imbg != null){
                imbg.setVisibility(View.VISIBLE);
            }
        }
        // The count is stored as text: an empty value keeps 0, and a non-numeric value would throw
        // here.
        String answer = SPUtils.get("answerCount","");
        if (StrUtil.isNotEmpty(answer)){
            this.answerCount = Integer.parseInt(answer);
        }
        //加载题库
        new Handler(Looper.getMainLooper()).post(() -> loadQuestionBank());
        new Handler(Looper.getMainLooper()).post(() -> initDailyTaskFrequency());
        // Preloads the full-screen interstitial and the rewarded ad that rewardAdCallback and
        // checkReward show later; if takuConfig is null, both fields stay null.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (takuConfig != null){
                String insertFullScreen = takuConfig.getInsertFullScreen();
                taKuInterstitialFullAd = TaKuInterstitialFullAd.getInstance();
                taKuInterstitialFullAd.loadAd(getActivity(), insertFullScreen);
                taKuRewardAdCallback = TaKuRewardAdCallback.getInstance();
                taKuRewardAdCallback.loadAd(getActivity(), takuConfig.getIncentiveCallback());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }
    /**
     * Runs on every onStart, onResume and visible switch, reloading the config beans from SPUtils
     * so that values persisted by network callbacks are picked up. getGoldCoin runs first and
     * asynchronously; its reply later overwrites the coin label set here from cached data.
     */
    private void initData() {
        //视图为null时不执行下面的程序
        if(getView()==null){return;}
        getGoldCoin();
        userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(), ""), UserConfig.class);
        takuConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);
        appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(), ""), AppInfo.class);
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(), ""), UserInfo.class);
        closeAd = SPUtils.get(BaseEnum.CloseAllAd.getKey(),false);
        if (appInfo != null){
            taku = appInfo.getTaKu();
        }
        // Uses the cached userInfo for the labels, which is why getGoldCoin persists fresh user
        // data after each reply.
        tvNickname.setText(userInfo.getNickname());
        tvMoneyGoldCoin.setText(userInfo.getMoneyGoldCoin()+"");
        String loginTime = userInfo.getLoginTime();
        tv_time.setText(loginTime);
        iv_logo = view.findViewById(R.id.iv_logo);
        RequestBuilder load = Glide.with(this)
                .load(userInfo.getPicture())
                .placeholder(R.mipmap.ic_launcher);//加载中默认显示图片
        load.into(iv_logo);
        String usParentId = userInfo.getUsParentID()+"";
        if (userInfo.getUsParentID() != null && !"".equals(usParentId)){
            tv_parent_id.setVisibility(View.VISIBLE);
            tv_parent_id.setText("推荐人ID:" + usParentId);
        }else {
            tv_parent_id.setVisibility(View.GONE);
        }
    }
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        LogUtils.loge("Callback"+"  "+"setMenuVisibility");
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            initAd();
            initData();
        }
        if (timerUtil !=null){
            timerUtil.restart();
        }
    }
    /**
     * Forwards the older visibility callback so both paths share one piece of logic.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        setMenuVisibility(isVisibleToUser);
    }
    
    //获取每日做题次数
    private void initDailyTaskFrequency() {
        // Fetches the user config, which carries the daily task limit and the native ad reload
        // interval. The reply is persisted under the UserConfig key for initData to read back, and
        // it also replaces the field at once.
        UserConfigRequest userConfigRequest = new UserConfigRequest();
        userConfigRequest.setHttpListener(new HttpListener<HttpData<UserConfig>>() {
            @Override
            public void onSuccess(HttpData<UserConfig> userConfigHttpData, Response<HttpData<UserConfig>> response) {
                super.onSuccess(userConfigHttpData, response);
                SPUtils.put(BaseEnum.UserConfig.getKey(),JsonUtils.toJson(userConfigHttpData.data));
                userConfig = userConfigHttpData.data;
            }
        });
        liteHttp.executeAsync(userConfigRequest);
    }
    /**
     * Binds widgets and starts the answer cooldown. tvValueA is bound to tv_value_c and tvValueB
     * to tv_value_d, so those two ids are the only option clicks that reach setTextView through
     * textViewList.
     */
    @Override
    public void initView() {
        super.initView();
        tvMoneyGoldCoin = view.findViewById(R.id.tv_moneyGoldCoin);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvCode = view.findViewById(R.id.tv_code);
        tvLevel = view.findViewById(R.id.tv_Level);
        tvValueContent = view.findViewById(R.id.tv_value_content);
        tvValueA = view.findViewById(R.id.tv_value_c);
        tvValueB = view.findViewById(R.id.tv_value_d);
        tvUsParentId = view.findViewById(R.id.us_parent_id);
        tvLoginTime = view.findViewById(R.id.tv_login_time);
        answerList = new ArrayList<>();
        textViewList = new ArrayList<>(4);
        textViewList.add(tvValueA);
        textViewList.add(tvValueB);
        channel_package = view.findViewById(R.id.channel_package);
        channel_package.setText("渠道ID:1000");

        tv_time = view.findViewById(R.id.tv_time);
        tv_parent_id = view.findViewById(R.id.tv_parent_id);
        moneyGoldCoin_with = view.findViewById(R.id.moneyGoldCoin_with);
        // The withdrawal entry is shown only when the risk flag, cast to int, equals 1.
        if (((int) appInfo.getRiskWithdrawalOpenApp()) == 1){
            moneyGoldCoin_with.setVisibility(View.VISIBLE);
        }else {
            moneyGoldCoin_with.setVisibility(View.GONE);
        }

        // Schedules the native ad refresh with a first run after 1 s and then every
        // getInsertXxlScreen() seconds, for example 30 gives a period of 30000 ms. Timer.schedule
        // throws for a period of 0 or less, or if the task was already scheduled, and the catch
        // only logs it.
        new Handler().post(() -> {
            try {
                initAd();
                if (userConfig != null) {
                    mTimer.schedule(mTimerTask, 1000, userConfig.getInsertXxlScreen() * 1000L);
                }
            }catch (Exception e){
                LogUtils.loge("异常:"+e.getMessage());
            }
        });
        // The waiting time is parsed as the countdown length and onTick divides it by 1000 for
        // display, so it is read as milliseconds; a non-numeric value throws here.
        String waitingTime = appInfo.getWaitingTime();
        timerUtil = new CountDownTimerUtil(Integer.parseInt(waitingTime), 1000);
        // This fragment is both listener and finisher, so the options become clickable only after
        // the first countdown ends.
        timerUtil.setListeners(this,this);
        timerUtil.start();
    }

    @Override
    public void initClick() {
        super.initClick();
        view.findViewById(R.id.moneyGoldCoin_with).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The options route through setTextView, which also checks the daily limit before judging
        // the answer.
        switch (v.getId()){
            case R.id.tv_value_c://C
                setTextView(R.id.tv_value_c);
                break;
            case R.id.tv_value_d://D
                setTextView(R.id.tv_value_d);
                break;
            case R.id.tv_value_a://A
                setTextView(R.id.tv_value_a);
                break;
            case R.id.tv_value_b://B
                setTextView(R.id.tv_value_b);
                break;
            case R.id.moneyGoldCoin_with:
                // Opens the withdrawal screen, passing "1" as its argument.
                sendIntent(getActivity(), WithdrawalActivity.class,"1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * RewardAdInter hook: closes the current popup, then reloads page ads and the coin balance. It
     * expects a dialog to be open, because it dismisses without a null check.
     */
    @Override
    public void rewardAdSign(String sign) {
        alertDialog.dismiss();
        alertDialog = null;
        initAd();
        getGoldCoin();
    }

    /**
     * 请求金币
     */
    private void getGoldCoin() {
        // Refreshes the user record from the server. On non-null data it updates the coin label,
        // the field and the persisted JSON, so a later initData shows the same balance.
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>(){
            @Override
            public void onSuccess(HttpData<UserInfo> userInfoHttpData, Response<HttpData<UserInfo>> response) {
                super.onSuccess(userInfoHttpData, response);
                if (userInfoHttpData.data != null){
                    tvMoneyGoldCoin.setText(userInfoHttpData.data.getMoneyGoldCoin()+"");
                    userInfo = userInfoHttpData.data;
                    SPUtils.put(BaseEnum.UserInfo.getKey(),JsonUtils.toJson(userInfo));
                }
            }
        });
        liteHttp.executeAsync(userInfoRequest);
    }
    /**
     * Called after a rewarded ad with its sign. Daily stats are refreshed first, then a loading
     * dialog is handed to the full-screen interstitial, and the transaction request by sign leads
     * to isTransId, which either shows the amount earned or waits on another coin refresh.
     */
    @Override
    public void rewardAdCallback(String sign) {
        loadDayAdReward();
        if (appInfo.getTaKu() == 1){
            AlertDialog alertDialog = showDialogLoading();
            if (appInfo.getTaKu() == 1) {
                // Returning here when ads are closed also skips the transaction request and the
                // coin refresh below, leaving the loading dialog open.
                if (closeAd){return;}
                taKuInterstitialFullAd.setRewardAdFullAdInter(this);
                taKuInterstitialFullAd.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                taKuInterstitialFullAd.showAd(getActivity(),alertDialog);
            }
            //刷新交易ID
            TransIdRequest transIdRequest = new TransIdRequest(sign);
            transIdRequest.setHttpListener(new HttpListener<HttpData<TransInfo>>() {
                @Override
                public void onSuccess(HttpData<TransInfo> transInfoHttpData, Response<HttpData<TransInfo>> response) {
                    super.onSuccess(transInfoHttpData, response);
                    if (transInfoHttpData.data != null){
                        isTransId(transInfoHttpData.data.getValueJingBi());
                    }
                }
            });
            liteHttp.executeAsync(transIdRequest);
            getGoldCoin();
        }

    }
    //答对
    private void dialogAnswerYes(TextView textView) {
        //dialog展示
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View tipsDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_advertisemen_yes_style, null);
        builder.setView(tipsDialogView);
        
        //设置广告
        alertAd(tipsDialogView,1);
        View llGone = tipsDialogView.findViewById(R.id.ll_gone);
        //答对
        TextView tv_user_id = tipsDialogView.findViewById(R.id.tv_user_id);
        TextView tv_ok = tipsDialogView.findViewById(R.id.tv_ok);
        TextView tv_login_time = tipsDialogView.findViewById(R.id.tv_login_time);
        tv_ok.setEnabled(true);
        TextView tv_parent = tipsDialogView.findViewById(R.id.tv_parent);
        //推荐人ID
        Integer integer = 0;
        LogUtils.loge((userInfo == null)+"");
        String usParentId = "" + userInfo.getUsParentID();
        // Unlike initData, a parent ID of "0" is also hidden here.
        if (userInfo.getUsParentID() != null && !"".equals(usParentId) && !"0".equals(usParentId)){
            tv_parent.setVisibility(View.VISIBLE);
            tv_parent.setText("推荐人ID:" + usParentId);
        }else {
            tv_parent.setVisibility(View.GONE);
        }

        TextView tv_cancel = tipsDialogView.findViewById(R.id.tv_cancel);
        // Today's remaining next-button count is read once, when the dialog is built; onFinish
        // uses it to decide whether the skip button appears.
        int clickCount = getTodayClickCount(SPUtils.get(RedisEnum.NEXTBUTTOMCLICKNUMS.getKey(), ""));
        String loginTime = userInfo.getLoginTime();
        tv_login_time.setText(loginTime);
        tv_user_id.setText("用户ID:" + userInfo.getID());
        TextView tv_channel_package = tipsDialogView.findViewById(R.id.tv_channel_id);
        String channelId = "1000";
        tv_channel_package.setText("渠道ID：" + channelId);


        TextView tv_number = tipsDialogView.findViewById(R.id.tv_number);
        if (userConfig != null) {
            userConfig.getDailyTaskFrequency();
        }
        // Shows progress as count/limit, for example 3 rewards with a frequency of "10" display as
        // "(3/10)".
        if (userConfig != null) {
            Object day_reward_counts = SPUtils.get("day_reward_count", integer);
            String day_reward_count = String.valueOf(day_reward_counts);
            String dailyTaskFrequency = userConfig.getDailyTaskFrequency();
            tv_number.setText("(" + day_reward_count + "/" + dailyTaskFrequency + ")");
        }

        
        String timeIntervalAnswer = appInfo.getTimeIntervalAnswer();

        //达标题目进度
        ProgressBar daoBiao_right_progress = tipsDialogView.findViewById(R.id.progress_bar);
        // Progress is count divided by limit, times 100, so 3 of 10 sets 30; the try covers parse
        // failures of the stored count or of the frequency string.
        try {
            Object day_reward_counts1 = SPUtils.get("day_reward_count", integer);
            String reward_count_string = String.valueOf(day_reward_counts1);
            double reward_count_double = Double.valueOf(reward_count_string);
            double dailyTaskFrequency2 = userConfig != null ? Double.parseDouble(userConfig.getDailyTaskFrequency()) : 0;
            daoBiao_right_progress.setProgress((int) ((reward_count_double / dailyTaskFrequency2) * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The claim button stays disabled and the skip button hidden while this runs, and the
        // label counts down in whole seconds; the interval value is parsed as milliseconds.
        CountDownTimer timer = new CountDownTimer(Integer.parseInt(timeIntervalAnswer), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_cancel.setVisibility(View.GONE);
                //点击领取奖励
                tv_ok.setEnabled(false);
                tv_ok.setText("立即领取(" + millisUntilFinished/1000 + "s)");
            }

            @Override
            public void onFinish() {
                // The skip button comes back only if the user has next-button uses left today.
                if (clickCount > 0){
                    tv_cancel.setVisibility(View.VISIBLE);
                }

                tv_ok.setEnabled(true);
                tv_ok.setText("立即领取");
            }
        };
        if (ObjectUtil.isNotNull(timer)) {
            timer.start();
        }
        
        // Claiming starts checkReward, which leads to the rewarded ad. In Audit builds it also
        // advances the question at once, and the button is disabled so the request is not sent
        // twice.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //验证是否领取金币
                checkReward(textView);
                if (AppConfig.isAudit){
                    nextQuestion();
                    setRefreshAnswer(answerIndex);
                }
                tv_ok.setEnabled(false);
            }
        });

        // Skipping uses up one of today's next-button clicks and closes the popup; the question is
        // not advanced, so the same one stays on screen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一题按钮点击次数
                String clickRecord = SPUtils.get(RedisEnum.NEXTBUTTOMCLICKNUMS.getKey(), "");
                int clickCount = getTodayClickCount(clickRecord);
                if (clickCount > 0) {
                    clickCount--;
                    DeviceUtils.getInstance().saveNextClickCount(getActivity(),clickCount);
                }
                alertDialog.dismiss();
                alertDialog = null;
                //加载广告
                initAd();
            }
        });
        // If another popup already holds the slot, this one is dropped, although its countdown and
        // listeners were already set up.
        if (ObjectUtil.isNotNull(alertDialog)) {
            return;
        }
        // Transparent, full width and not cancelable, so the user can leave only through the
        // dialog's own buttons.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * 获取今日点击次数
     */
    private int getTodayClickCount(String clickRecord) {
        // The record has the form "date:count", with the date formatted as yyyy-MM-dd in the
        // default locale. The count is returned only when the date equals today; an empty record,
        // a wrong number of colon-separated parts, another day or a non-numeric count all give 0,
        // so the count resets daily.
        if (TextUtils.isEmpty(clickRecord)) {
            return 0;
        }
        String[] parts = clickRecord.split(":");
        if (parts.length != 2) {
            return 0;
        }
        String date = parts[0];
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String today = sdf.format(new Date());
        if (!today.equals(date)) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 验证是否领取金币
     */
    private void checkReward(TextView textView){
        // Asks the server to check the reward. On success, when TaKu is on, it either ends the day
        // with a toast once the persisted count reaches the limit, or sets up and shows the
        // rewarded ad with user id, token, answer time and type, this fragment as callback and the
        // cooldown timer. It then closes the popup and any transaction loading dialog, refreshes
        // daily stats and reloads ads. A failure only dismisses the loading dialog.
        CheckRewardRequest checkRewardRequest = new CheckRewardRequest(getContext());
        checkRewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> objectHttpData, Response<HttpData<Object>> response) {
                super.onSuccess(objectHttpData, response);
                //验证是否领取了金币
                if (appInfo.getTaKu() == 1) {
                    Integer tempCount = 0;
                    // With no userConfig the limit is 0, so any stored count stops here.
                    Integer dailyTaskFrequency = userConfig != null ?Integer.valueOf(userConfig.getDailyTaskFrequency()):tempCount;
                    int dayRewardCount = SPUtils.get("day_reward_count",0);
                    if (dayRewardCount >= dailyTaskFrequency){
                        ToastUtils.showLong("今日任务已完成");
                        // This return also skips the stats refresh and the ad reload at the end of
                        // onSuccess.
                        alertDialog.dismiss();
                        alertDialog = null;
                        return;
                    }
                    if (takuConfig != null && !closeAd) {
                        //显示loading
                        AlertDialog alertDialog = showDialogLoading();
                        taKuRewardAdCallback.setUserId(userInfo.getID() + "");
                        taKuRewardAdCallback.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                        taKuRewardAdCallback.setAnsweringTime(StrUtil.nullToEmpty(appInfo.getAnsweringTime()));
                        taKuRewardAdCallback.setAnswerType(StrUtil.nullToEmpty(appInfo.getAnswerType()));
                        taKuRewardAdCallback.setBaseFragment(ContentFragment.this);
                        taKuRewardAdCallback.setRewardAdCallbackInter(ContentFragment.this);
                        taKuRewardAdCallback.setAlertDialog(alertDialog);
                        // The ad object receives the cooldown timer and this listener pair, so it
                        // can drive the answer cooldown around the video.
                        taKuRewardAdCallback.setCountDownTimer(timerUtil,ContentFragment.this);
                        taKuRewardAdCallback.showAd(getActivity(), takuConfig.getIncentiveCallback());
                    }
                }
                // The popup is closed as soon as the ad is requested, or at once when ads are
                // closed.
                if (ObjectUtil.isNotNull(alertDialog)){
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                loadDayAdReward();
                if (ObjectUtil.isNotNull(loadingDialogTransID)){
                    if (loadingDialogTransID.isShowing()){
                        loadingDialogTransID.dismiss();
                    }
                }
                loadingDialogTransID = null;
                initAd();
            }
            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(checkRewardRequest);
    }

    //答错
    private void dialogAnswerNo(TextView textView) {
        //dialog展示
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Builds the wrong-answer popup: it shows the question text, and a countdown hides the
        // action row until it ends. Retry goes through checkReward like a correct claim when TaKu
        // is on, and moving on advances to the next question.
        View tipsDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_advertisemen_no, null);
        builder.setView(tipsDialogView);
        TextView tv_question = tipsDialogView.findViewById(R.id.tv_question);
        tv_question.setText(tvValueContent.getText().toString());
        alertAd(tipsDialogView,3);
        
        //答错
        TextView tv_time = tipsDialogView.findViewById(R.id.tv_time);
        View llVisible = tipsDialogView.findViewById(R.id.ll_visible);
        View llGone = tipsDialogView.findViewById(R.id.ll_gone);


        String idAnswerError = appInfo.getTimeIntervalAnswerError();
        // The error interval is parsed as milliseconds; when it ends, llGone and llVisible swap so
        // the buttons appear.
        CountDownTimer timer = new CountDownTimer(Integer.parseInt(idAnswerError), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setEnabled(false);
                tv_time.setText(millisUntilFinished  / 1000 + "s 重来");
            }
            @Override
            public void onFinish() {
                //一次答题进度控制
                llGone.setVisibility(View.VISIBLE);
                llVisible.setVisibility(View.GONE);
            }
        };
        if (ObjectUtil.isNotNull(timer)){
            timer.start();
        }
        
        tipsDialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog returned here is not kept; the failure path and
                // loadDayAdReward dismiss loading through loadDismiss.
                showDialogLoading();
                if (appInfo.getTaKu() == 1) {
                    if (closeAd){return;}
                    checkReward(textView);
                }else {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        tipsDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches advance the question and close the popup; only the non-audit
                // branch also reloads the page ads.
                if (AppConfig.isAudit){
                    nextQuestion();
                    setRefreshAnswer(answerIndex);
                    alertDialog.dismiss();
                    alertDialog = null;
                }else {
                    nextQuestion();
                    setRefreshAnswer(answerIndex);
                    alertDialog.dismiss();
                    alertDialog = null;
                    //加载广告
                    initAd();
                }
            }
        });
        if (ObjectUtil.isNotNull(alertDialog)) {
            return;
        }
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    //答题奖励弹框
    private void showAdvertisementReward(String yuanbao) {
        //dialog展示
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Shows the amount from the transaction reply. The close button stays hidden until the
        // receive interval, in milliseconds, runs out, and closing reloads ads before freeing the
        // dialog slot.
        View tipsDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_advertisement_reward, null);
        builder.setView(tipsDialogView);
        TextView tv_yuanbao = tipsDialogView.findViewById(R.id.tv_yuanbao);
        tv_yuanbao.setText(yuanbao);
        alertAd(tipsDialogView,2);
        
        RTextView tv_time =  tipsDialogView.findViewById(R.id.tv_time);
        RTextView tv_ok =  tipsDialogView.findViewById(R.id.tv_ok);
        
        
        String idAnswerReceive = appInfo.getTimeIntervalAnswerReceive();
        CountDownTimer timer = new CountDownTimer(Integer.parseInt(idAnswerReceive), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setEnabled(false);
                tv_time.setText(millisUntilFinished  / 1000 + "s");
            }
            @Override
            public void onFinish() {
                tv_time.setVisibility(View.GONE);
                tv_ok.setVisibility(View.VISIBLE);
            }
        };
        if (ObjectUtil.isNotNull(timer)){
            timer.start();
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAd();
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
        if (ObjectUtil.isNotNull(alertDialog)) {
            return;
        }
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 加载今日题库
     */
    private void loadQuestionBank() {
        // Requests the bank with argument 1. A non-empty list replaces answerList and shows the
        // question at the current index; null data or an empty list keeps the old list and only
        // shows a debug toast.
        QuestionBankRequest questionBankRequest = new QuestionBankRequest(1);
        questionBankRequest.setHttpListener(new HttpListener<HttpDataList<Answer>>() {
            @Override
            public void onSuccess(HttpDataList<Answer> answerHttpData, Response<HttpDataList<Answer>> response) {
                super.onSuccess(answerHttpData, response);
                if (answerHttpData.data != null && !answerHttpData.data.getList().isEmpty()) {
                    answerList = answerHttpData.data.getList();
                    setRefreshAnswer(answerIndex);
                    loadDismiss();
                    return;
                }
                ToastUtils.debugShowLong("题库为空","获取信息为空");
            }
        });
        liteHttp.executeAsync(questionBankRequest);
    }

    /**
     * 交易ID
     */
    private void isTransId(String jingBi){

        // A non-empty amount opens the reward popup. Otherwise a loading dialog is kept in
        // loadingDialogTransID, and the coin balance is fetched again.
        if (StrUtil.isNotEmpty(jingBi)){
            showAdvertisementReward(jingBi);
        }else {
            loadingDialogTransID = showDialogLoading();
            getGoldCoin();
        }
    }

    //倒计时监听，每秒执行一次onTick()
    @Override
    public void onTick(long millisUntilFinished) {
        // Listeners are removed on every tick, so neither option can be answered during the
        // cooldown; tvLevel shows whole seconds, for example 4200 ms shows "4s".
        tvValueA.setOnClickListener(null);
        tvValueB.setOnClickListener(null);
        tvLevel.setText((millisUntilFinished / 1000) +"s");
    }
    /**
     * 倒计时完成
     */
    @Override
    public void onFinish() {
        // Puts the option listeners back and clears the seconds label, so answering becomes
        // possible again.
        tvValueA.setOnClickListener(this);
        tvValueB.setOnClickListener(this);
        tvLevel.setText("");
    }
    /**
     * Finds the clicked option and judges it only while the persisted day count is below the
     * limit, for example 10 of 10 shows the limit toast instead.
     */
    private void setTextView(int id){
        for (TextView view : textViewList) {
            if (id == view.getId()) {
                Integer day_reward_count = SPUtils.get("day_reward_count", 0);
                Integer dailyTaskFrequency = userConfig != null ? Integer.valueOf(userConfig.getDailyTaskFrequency()) : 0;
                if (day_reward_count < dailyTaskFrequency) {
                    isResult(view);
                } else {
                    ToastUtils.showLong("今日答题已到上限");
                }
            }
        }
    }

    /**
     * 判断是否回答正确
     *
     * @param textView
     */
    public void isResult(TextView textView) {
        // The answer is matched on the option's displayed text. A correct pick raises and persists
        // answerCount before its popup opens; nothing happens before the bank loads.
        if (answer != null) {
            if (!answer.getQbResult().equals(textView.getText())) {
                dialogAnswerNo(textView);
            } else {
                SPUtils.put("answerCount",String.valueOf(++answerCount));
                dialogAnswerYes(textView);
            }
        }
    }

    /**
     * 刷新问题
     *
     * @param next
     */
    private void setRefreshAnswer(int next) {
        // An index outside the list leaves the screen unchanged. Question content is rendered as
        // HTML in legacy mode, while the options stay plain text, and tvLevel is cleared.
        if (answerList.size() > next) {
            Answer answers = answerList.get(next);
            answer = answers;
            if (answers != null) {
                tvLevel.setText("");
                tvValueContent.setText(Html.fromHtml(answer.getQbContent(), Html.FROM_HTML_MODE_LEGACY));
                tvValueA.setText(answer.getQbValueA());
                tvValueB.setText(answer.getQbValueB());
                return;
            }
        }

    }

    //下一题
    public void nextQuestion() {
        // Only moves the index, wrapping at the list size, for example from 4 to 0 with five
        // questions; callers must call setRefreshAnswer to show the new question.
        answerIndex++;
        if (answerIndex >= answerList.size()) {
            answerIndex = 0;
        }
    }
    /**
     * Refreshes the page ads only when a view exists, TaKu is on, takuConfig is loaded and ads are
     * not closed. The native ad and the lower banner both target the fl_content container, and the
     * interstitial shows only when UrlAddressConfig allows it.
     */
    private void initAd() {
        if(ObjectUtil.isNull(view)){
            return;
        }
        ATNativeAdView fram_new_bottom   = view.findViewById(R.id.fl_content);

        String tak_ku = SPUtils.get(RedisEnum.TA_KU.getKey(),"");
        if (appInfo.getTaKu() == 1 && takuConfig != null){
            if (closeAd){return;}

            // Stored in the field so that mTimerTask can reload this same object on its schedule.
            taKuNativeAdOneDT = TaKuNativeAdOneDT.getInstance();
            taKuNativeAdOneDT.setmATNativeAdView(fram_new_bottom);
            taKuNativeAdOneDT.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
            taKuNativeAdOneDT.showAd();

            taKuBannerAdOne = TaKuBannerAdOne.getInstance();
            //显示下方广告
            taKuBannerAdOne.load(getActivity(),takuConfig.getBelowBannerHigh(),fram_new_bottom);

            //加载广告
            taKuNativeAdOneDT.loadAd(getActivity(),takuConfig.getInformationFlow());

            //判断广告开关
            boolean showAd = UrlAddressConfig.shouldShowAd();
            if (showAd){           
                TaKuInterstitialAdOne taKuInterstitialAdOne = TaKuInterstitialAdOne.getInstance();
                taKuInterstitialAdOne.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                taKuInterstitialAdOne.showAd(getActivity());
            }
        }
    }

    /**
     * 按弹框类型加载广告
     */
    private void alertAd(View tipsDialogView, int dialogType){
        // Fills a popup's ad slots by type: 1 for the correct-answer popup, 2 for the reward
        // popup, 3 for the wrong-answer popup. Each type uses its own native, interstitial and
        // banner objects, placed into the popup's fl_content and fl_content_top containers.
        if(ObjectUtil.isNull(tipsDialogView)){
            return;
        }
        ATNativeAdView fram_new_bottom = tipsDialogView.findViewById(R.id.fl_content);
        ATNativeAdView fram_new_top = tipsDialogView.findViewById(R.id.fl_content_top);
        if (appInfo.getTaKu() == 1){
            if (closeAd){return;}
            // The page banners are closed first, so that only the popup's ads are active while it
            // is open.
            if (ObjectUtil.isNotNull(taKuBannerAdOneTop)){taKuBannerAdOneTop.onBannerClose(null);}
            if (ObjectUtil.isNotNull(taKuBannerAdOne)){taKuBannerAdOne.onBannerClose(null);}
            switch (dialogType){
                case 1:
                    // This local shadows the taKuNativeAdOneDT field, which keeps whatever initAd
                    // stored.
                    TaKuNativeAdOneDT taKuNativeAdOneDT = TaKuNativeAdOneDT.getInstance();
                    taKuNativeAdOneDT.setmATNativeAdView(fram_new_bottom);
                    taKuNativeAdOneDT.setToken( SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    taKuNativeAdOneDT.showAd();
                    TaKuInterstitialAdOneDT interstitialAdOneDt = TaKuInterstitialAdOneDT.getInstance();
                    interstitialAdOneDt.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    interstitialAdOneDt.showAd(getActivity());
                    TaKuBannerAdOneDT bannerAdOneDt = TaKuBannerAdOneDT.getInstance();
                    bannerAdOneDt.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    if (takuConfig != null){
                        bannerAdOneDt.load(getActivity(),takuConfig.getBelowBannerHigh(),fram_new_top);
                    }
                    break;
                case 2:
                    TaKuNativeAdOneJL taKuNativeAdOneJL = TaKuNativeAdOneJL.getInstance();
                    taKuNativeAdOneJL.setmATNativeAdView(fram_new_bottom);
                    taKuNativeAdOneJL.setToken( SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    taKuNativeAdOneJL.showAd();
                    TaKuInterstitialAdOneJL taKuInterstitialAdOneJl = TaKuInterstitialAdOneJL.getInstance();
                    taKuInterstitialAdOneJl.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    taKuInterstitialAdOneJl.showAd(getActivity());
                    TaKuBannerAdOneJL bannerAdOneJL = TaKuBannerAdOneJL.getInstance();
                    if (takuConfig != null){
                        bannerAdOneJL.load(getActivity(),takuConfig.getUpperBanner(),fram_new_top);
                    }
                    break;
                case 3:
                    TaKuNativeAdOneCW taKuNativeAdOneCW = TaKuNativeAdOneCW.getInstance();
                    taKuNativeAdOneCW.setmATNativeAdView(fram_new_bottom);
                    taKuNativeAdOneCW.setToken( SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    taKuNativeAdOneCW.showAd();
                    TaKuInterstitialAdOneCW taKuInterstitialAdOneCW = TaKuInterstitialAdOneCW.getInstance();
                    taKuInterstitialAdOneCW.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    taKuInterstitialAdOneCW.showAd(getActivity());
                    TaKuBannerAdOneCW taKuBannerAdOneCW = TaKuBannerAdOneCW.getInstance();
                    taKuBannerAdOneCW.setToken(SPUtils.get(BaseEnum.Authorization.getKey(),""));
                    // The stored banner setting is split on commas, and the tenth entry, index 9,
                    // is used when present; otherwise the whole stored string is passed, for
                    // example "a,b" is passed unchanged.
                    String bannerStr = takuConfig != null ? takuConfig.getUpperBanner() : "";
                    String[] split1 = bannerStr.split(",");
                    if (split1.length > 9) {
                        taKuBannerAdOneCW.load(getActivity(), split1[9], fram_new_top);
                    } else {
                        taKuBannerAdOneCW.load(getActivity(), bannerStr, fram_new_top);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //获取今日打赏
    private void loadDayAdReward() {
        // Fetches today's statistics and persists the rewards seen, the total received, and both
        // joined under the DT key. These values drive the limits in setTextView and checkReward
        // and the popup progress. It then redraws the current question and closes loading; null
        // data or a failure changes nothing.
        TodayStatisticsRequest todayStatisticsRequest = new TodayStatisticsRequest();
        todayStatisticsRequest.setHttpListener(new HttpListener<HttpData<TodayStatistics>>() {
            @Override
            public void onSuccess(HttpData<TodayStatistics> todayStatistics, Response<HttpData<TodayStatistics>> response) {
                super.onSuccess(todayStatistics, response);
                TodayStatistics data = todayStatistics.data;
                if (data == null) {
                    return;
                }
                //已看广告次数
                SPUtils.put("day_reward_count",data.getDayRewardCount());
                //已领取总额
                SPUtils.put("reward_count",data.getRewardCount());
                // Stored as "count/total", for example 3 and 120 become "3/120".
                SPUtils.put(BaseEnum.DT.getKey(), data.getDayRewardCount() + "/" + data.getRewardCount());
                //已加载题目，继续调用
                setRefreshAnswer(answerIndex);
                loadDismiss();
            }
            @Override
            public void onFailure(HttpException e, Response<HttpData<TodayStatistics>> response) {
                super.onFailure(e, response);
            }
        });
        liteHttp.executeAsync(todayStatisticsRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further periodic native ad reloads once the fragment is destroyed.
        mTimerTask.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes stats and cached data on every return to this screen, such as after the
        // rewarded video or the withdrawal screen.
        loadDayAdReward();
        initData();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    //广告准备关闭
    @Override
    public void onAdClose() {

    }
    //加载错误
    @Override
    public void onError() {

    }
}
