/*
 * Coin withdrawal screen: it shows the balance, loads the withdrawal options into a grid and lets
 * the user bind a payment account. A withdraw tap needs usage-stats access, a bound account, a
 * chosen option and enough coins. It then asks for today's statistics and either plays a reward ad
 * or applies directly. The reward ad's callbacks lead to applyWithdrawal, which runs a check
 * request and then the withdrawal request, and to balance refreshes. The selected option, the user
 * info from the base class and the shared alertDialog field are the state these steps pass between
 * them.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.BaseActivity;
import com.fm.base.ad.inter.RewardAdCallbackInter;
import com.fm.base.ad.inter.RewardAdFullAdInter;
import com.fm.base.ad.inter.RewardAdInter;
import com.fm.base.ad.kaku.TaKuInterstitialFullAd;
import com.fm.base.ad.kaku.TaKuRewardAdCallback;
import com.fm.base.ad.kaku.banner.TaKuBannerAdWithdrawal;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawal;
import com.fm.base.ad.kaku.reward.TaKuRewardAdOne;
import com.fm.base.adapter.MoneyInfoGridViewAdapter;
import com.fm.base.enums.AdStatusEnum;
import com.fm.base.enums.BaseEnum;
import com.fm.base.inter.InterWithdrawalConfig;
import com.fm.base.inter.InterWithdrawalInfo;
import com.fm.base.model.WithdrawalConfig;
import com.fm.base.model.vo.WithdrawalRecordVo;
import com.fm.base.model.vo.WithdrawalVo;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.TodayStatisticsRequest;
import com.fm.base.request.TransIdRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.WithdrawalConfigRequest;
import com.fm.base.request.WithdrawalRequest;
import com.fm.base.request.ZfbBindRequest;
import com.fm.base.request.reqbean.ReqWithdrawal;
import com.fm.base.request.resultbean.TodayStatistics;
import com.fm.base.request.resultbean.TransInfo;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.request.resultbean.WithdrawalInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.usage.AppUsageHelper;
import com.fm.base.view.MyGridView;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.util.List;

/**
 * 提现
 */

public class WithdrawalActivity extends BaseActivity implements InterWithdrawalConfig, InterWithdrawalInfo, RewardAdInter, RewardAdCallbackInter, RewardAdFullAdInter {

    // 当前金币
    private TextView tvMoneyGoldCoin;
    // 当前金额
    private TextView tvCurrentMoney;

    // 提现金额
    private MyGridView gvMoney;
    /**
     * Rebuilt on every config load, with this activity as the listener that receives grid
     * selections.
     */
    private MoneyInfoGridViewAdapter moneyGridViewAdapter;
    /**
     * Shared by the payment-account and description dialogs; the cancel and OK buttons dismiss
     * whichever of them was created last.
     */
    private AlertDialog alertDialog;

    // 当前状态
    private TextView tvWithdrawalStatus;
    private AlertDialog loadingDialogTransID;

    // 支付宝信息
    private EditText etName;
    private EditText etPhone;

    private WithdrawalVo withdrawalVo = new WithdrawalVo();
    /**
     * Holds the current grid selection as strings. Its money stays empty until an option is
     * picked, which sendWithdrawal checks before anything else.
     */
    private WithdrawalRecordVo withdrawalRecordVo = new WithdrawalRecordVo();


    /**
     * Overwritten from each today-statistics response.
     */
    private int dayRewardCount = 0;
    private int Adsum = 0;
    /**
     * Balance text shown after a reward-ad callback's follow-up requests finish.
     */
    private String afterMoney;
    /**
     * The extra string passed to rewardAdCallback, kept as the order id.
     */
    private String orderId;

    /**
     * The chosen option, null until a grid item is selected. applyWithdrawal reads its money and
     * ID.
     */
    private WithdrawalInfo withdrawalInfo;
    /**
     * Container for the banner loaded in initAd.
     */
    private ATNativeAdView flFull;
    private Object userTrandsNameObject;
    /**
     * Request code that onActivityResult matches to recognise the return from the usage-stats
     * settings screen.
     */
    private static final int REQUEST_USAGE_STATS = 1000;


    private TaKuInterstitialFullAd taKuInterstitialFullAd;
    private TaKuRewardAdCallback taKuRewardAdCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
        // userInfo, used just below, comes from the base class.
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);

        Intent intent = getIntent();
        if (intent != null) {
            String tag = intent.getStringExtra("tag");
            // Only tag "1" fills the balance and titles; any other tag leaves the texts the layout
            // provides.
            switch (tag) {
                case "1":
                    tvMoneyGoldCoin.setText(userInfo.getMoneyGoldCoin() + "");
                    tvActionbarTitle.setText("金币提现");
                    tvCurrentMoney.setText("当前金币");
                    break;
            }

            // A stored payment-account name means an account is already bound, so the status is
            // shown as bound.
            if (StrUtil.isNotEmpty(userInfo.getAfbName())) {
                tvWithdrawalStatus.setText("已绑定");
            }
            loadWithdrawalConfig();
        }
    }

    @Override
    public void initView() {
        super.initView();
        gvMoney = findViewById(R.id.gv_money);
        tvMoneyGoldCoin = findViewById(R.id.tv_moneyGoldCoin);
        tvCurrentMoney = findViewById(R.id.tv_current_money);
        tvWithdrawalStatus = findViewById(R.id.tv_withdrawal_status);
        flFull = findViewById(R.id.fl_full);

    }


    @Override
    public void initClick() {
        super.initClick();
        // This activity is the click listener for all four views, and onClick dispatches on the
        // view id.
        findViewById(R.id.tv_withdrawal_record).setOnClickListener(this);
        findViewById(R.id.ll_pay_money).setOnClickListener(this);
        findViewById(R.id.tv_withdrawal).setOnClickListener(this);
        findViewById(R.id.tv_describe).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_withdrawal_record:
                sendIntent(this, WithdrawalRecordActivity.class, "1");
                break;
            case R.id.ll_pay_money:
                showPayMoney();
                break;
            case R.id.tv_withdrawal:
                // Without usage-stats access the system settings screen is opened, and the attempt
                // resumes in onActivityResult once the user returns.
                if (!AppUsageHelper.isStatsEnabled(this)) {
                    // 跳转系统设置界面授权
                    AppUsageHelper.requestStats(this, REQUEST_USAGE_STATS);
                    return;
                }
                sendWithdrawal();
                break;
            case R.id.tv_describe:
                showDescribe();
                break;

        }
    }

    /**
     * 提现
     */
    private void sendWithdrawal() {
        // A payment account must be bound before anything is requested; showPayMoney is where it
        // gets set.
        String name = userInfo.getAfbName();
        if (StrUtil.isEmpty(name)) {
            ToastUtils.showLong("请设置支付账号");
            return;

        }

        String wcMoney = withdrawalRecordVo.getWcMoney();
        if (StrUtil.isEmpty(wcMoney)) {
            ToastUtils.showLong("请选择提现金额");
            return;
        }
        // The chosen amount is converted to coins at 10000 per unit, e.g. "0.5" gives 5000 coins.
        Double money = Double.parseDouble(wcMoney) * 10000;

        // The balance is parsed from the displayed text, so it is whatever onCreate or the latest
        // balance refresh wrote there. With a balance of 3000 and the 5000 above, the check fails
        // and nothing is sent.
        Integer balance = Integer.parseInt(tvMoneyGoldCoin.getText().toString());
        Adsum = 5;
        if (balance < money.intValue()) {
            ToastUtils.showLong("余额不足，请重新选择");
            return;

        }
        // Validation passed; the next step depends on today's ad statistics.
        loadDayAdReward();
    }

    /**
     * 提现广告观看
     */
    private void WithdrawalAdLoading() {
        // Plays the reward ad that must be watched before a withdrawal. The loading dialog is
        // handed to the ad, and this activity is registered both as the reward-ad listener, which
        // reaches rewardAdSign, and as the reward-callback listener, which reaches
        // rewardAdCallback. The ad placement comes from takuConfig's incentive callback entry.
        AlertDialog dialog = showDialogLoading();
        TaKuRewardAdOne taKuRewardAd = TaKuRewardAdOne.getInstance();
        taKuRewardAd.loadAd(this,takuConfig.getIncentiveCallback());
        taKuRewardAd.setToastContent("看完视频才能再来一次");
        taKuRewardAd.setAlertDialog(dialog);
        taKuRewardAd.setContext(this);
        taKuRewardAd.setRewardAdInter(this);
        taKuRewardAd.showAd(this,takuConfig.getIncentiveCallback());
        taKuRewardAdCallback = TaKuRewardAdCallback.getInstance();
        taKuRewardAdCallback.setRewardAdCallbackInter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; the permission is checked again instead, and a granted one
        // restarts the whole withdrawal check.
        if (requestCode == REQUEST_USAGE_STATS) {
            // 从设置界面返回后再次检查权限
            if (AppUsageHelper.isStatsEnabled(this)) {
                sendWithdrawal();  // 权限获取成功
            } else {
                ToastUtils.showLong("未开启权限");
            }
        }
    }

    @Override
    public void selectPosition(WithdrawalConfig withdrawalConfig) {
        // This overload stores only id and money; withdrawalInfo, which applyWithdrawal reads, is
        // set only by the WithdrawalInfo overload.
        withdrawalRecordVo.setId(withdrawalConfig.getId());
        withdrawalRecordVo.setWcMoney(withdrawalConfig.getWcMoney());
    }


    @Override
    public void rewardAdSign(String sign) {
        applyWithdrawal();
        getGoldCoin();
    }


    /**
     * Fetches the user info and shows its coin balance; a reply without data leaves the text
     * unchanged.
     */
    private void getGoldCoin(){
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
            @Override
            public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                super.onSuccess(data, response);
                if (data.data != null) {
                    tvMoneyGoldCoin.setText(data.data.getMoneyGoldCoin()+"");

                }
            }
        });
        liteHttp.executeAsync(userInfoRequest);
    }
    /**
     * 维护支付宝信息
     * <p>
     * 名字
     */
    private void showPayMoney() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay_info, null);
        builder.setView(view);
        etName = view.findViewById(R.id.et_name);
        etPhone = view.findViewById(R.id.et_phone);
        etName.setText(userInfo.getAfbName());
        String phone = userInfo.getAfbPhone();
        // Once an account number is stored, both fields are locked and OK is hidden, so a bound
        // account cannot be changed from this dialog.
        if (StrUtil.isNotEmpty(phone)) {
            etName.setEnabled(false);
            etPhone.setEnabled(false);
            view.findViewById(R.id.tv_ok).setVisibility(View.GONE);
        }
        etPhone.setText(phone);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = etName.getText().toString();
                if (StrUtil.isEmpty(name)) {
                    ToastUtils.showLong("名字不能为空");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (StrUtil.isEmpty(phone)) {
                    ToastUtils.showLong("支付宝账号不能为空");
                    return;
                }
                // saveZfInfo reads the field texts again and closes this dialog after the user
                // info is reloaded.
                saveZfInfo();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so only the dialog's own buttons close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows loading, then sends the check request; only on its success is the withdrawal request
     * sent, with type 1 and the selected option's money and ID. The loading is dismissed when
     * either request fails or the withdrawal request ends; a reply with another code than 200
     * shows its message.
     */
    private void applyWithdrawal() {
        loading();
        CheckRewardRequest request = new CheckRewardRequest(this);
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                //提现积分信息
                ReqWithdrawal reqWithdrawal = new ReqWithdrawal();
                reqWithdrawal.setWcMoney(withdrawalInfo.getWcMoney());
                reqWithdrawal.setType(1L);
                reqWithdrawal.setConfigID(withdrawalInfo.getID());

                WithdrawalRequest withdrawalRequest = new WithdrawalRequest(reqWithdrawal);
                withdrawalRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> result, Response<HttpData<Object>> response) {
                        super.onSuccess(result, response);
                        if (result.code == 200) {
                            loadDismiss();
                            ToastUtils.showLong("提现成功");
                            getGoldCoin();
                        } else {
                            ToastUtils.showLong(result.msg);
                        }

                    }

                    @Override
                    public void onEnd(Response<HttpData<Object>> response) {
                        super.onEnd(response);
                        loadDismiss();
                    }
                });
                liteHttp.executeAsync(withdrawalRequest);
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * 说明
     */
    private void showDescribe() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_describe, null);
        builder.setView(view);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Reuses alertDialog, replacing any dialog it held before.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * 保存用户
     */
    private void saveZfInfo() {

        // Binds the account, then reloads the user info, replaces the base-class userInfo, stores
        // it as JSON under the UserInfo key and closes the dialog, so later checks see the new
        // name.
        loading();
        ZfbBindRequest request = new ZfbBindRequest(etName.getText().toString(), etPhone.getText().toString());
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                UserInfoRequest userInfoRequest = new UserInfoRequest();
                userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                        super.onSuccess(data, response);
                        UserInfo userInfo = data.data;
                        WithdrawalActivity.this.userInfo = userInfo;
                        if (StrUtil.isNotEmpty(userInfo.getAfbName())) {
                            tvWithdrawalStatus.setText("已绑定");
                        }
                        SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(WithdrawalActivity.this.userInfo));
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onEnd(Response<HttpData<UserInfo>> response) {
                        super.onEnd(response);
                        loadDismiss();
                    }
                });
                liteHttp.executeAsync(userInfoRequest);
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(request);
    }


    /**
     * 加载提现配置
     */
    private void loadWithdrawalConfig() {
        // Loads withdrawal options of type 1. onEnd dismisses the loading whether the request
        // worked or not; a reply without data only gives a debug toast and leaves the grid unset.
        loading();
        WithdrawalConfigRequest withdrawalConfigRequest = new WithdrawalConfigRequest(1);
        withdrawalConfigRequest.setHttpListener(new HttpListener<HttpDataList<WithdrawalInfo>>() {
            @Override
            public void onSuccess(HttpDataList<WithdrawalInfo> data, Response<HttpDataList<WithdrawalInfo>> response) {
                super.onSuccess(data, response);

                if (data.data == null) {
                    ToastUtils.debugShowLong("提现信息为空", "获取信息为空");
                    return;
                }

                List<WithdrawalInfo> list = data.data.getList();

                moneyGridViewAdapter = new MoneyInfoGridViewAdapter(WithdrawalActivity.this, list, WithdrawalActivity.this);
                gvMoney.setAdapter(moneyGridViewAdapter);
            }

            @Override
            public void onEnd(Response<HttpDataList<WithdrawalInfo>> response) {
                super.onEnd(response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(withdrawalConfigRequest);
    }

    private void initAd() {
        // Ads appear only when appInfo's TaKu value is 1: an interstitial is shown and a banner is
        // loaded into flFull.
        if (appInfo.getTaKu() == 1) {
            TaKuInterstitialAdWithdrawal.getInstance().showAd(this);
            TaKuBannerAdWithdrawal.getInstance().load(this, takuConfig.getBelowBannerHigh(), flFull);
        }

    }


    @Override
    public void selectPosition(WithdrawalInfo withdrawalInfo) {
        // Numbers are turned into strings for the record, e.g. an ID of 3 becomes "3"; the full
        // object is kept for applyWithdrawal.
        withdrawalRecordVo.setId(withdrawalInfo.getID() + "");
        withdrawalRecordVo.setWcMoney(withdrawalInfo.getWcMoney() + "");
        this.withdrawalInfo = withdrawalInfo;
    }


    @Override
    public void onError() {

    }

    @Override
    public void rewardAdCallback(String extra) {
        // Keeps extra as the order id and requests today's statistics again, which starts another
        // ad-or-apply decision. When the ad flag is "1" it shows loading, shows the full-screen ad
        // if TaKu is 1, then requests the trans id followed by user info, and displays the new
        // balance.
        ToastUtils.debugShowLong("rewardAdCallback","");
        loadDayAdReward();
        this.orderId = extra;
        // 成功
        String isGMAd = AdStatusEnum.AD_STATUS_YES.getValue();
        if (isGMAd.equals("1")) {
            AlertDialog alertDialog = showDialogLoading();

            if (appInfo.getTaKu() == 1) {
                taKuInterstitialFullAd.setRewardAdFullAdInter(this);
                taKuInterstitialFullAd.showAd(this, alertDialog);
            }


            /**
             * 获取流水号
             */
            TransIdRequest transIdRequest = new TransIdRequest(extra);
            transIdRequest.setHttpListener(new HttpListener<HttpData<TransInfo>>() {
                @Override
                public void onSuccess(HttpData<TransInfo> data, Response<HttpData<TransInfo>> response) {
                    super.onSuccess(data, response);

                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                    userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                        @Override
                        public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                            super.onSuccess(data, response);
                            afterMoney = data.data.getMoneyGoldCoin() + "";
                            tvMoneyGoldCoin.setText(afterMoney);
                        }
                    });
                    liteHttp.executeAsync(userInfoRequest);

                }
            });
            liteHttp.executeAsync(transIdRequest);
        }
    }

    @Override
    public void onAdClose() {

        // Refreshes the balance when the ad is closed.
        getGoldCoin();
    }

    /**
     * 加载每天广告限制
     */
    private void loadDayAdReward() {
        TodayStatisticsRequest request = new TodayStatisticsRequest();
        request.setHttpListener(new HttpListener<HttpData<TodayStatistics>>() {
            @Override
            public void onSuccess(HttpData<TodayStatistics> data, Response<HttpData<TodayStatistics>> response) {
                super.onSuccess(data, response);
                // The reply is expected to carry data; the daily count is stored before the
                // decision.
                dayRewardCount = data.data.getDayRewardCount();

                String isGMAd = AdStatusEnum.AD_STATUS_YES.getValue();
                // When the ad status value is "1" the reward ad is played (only if TaKu is 1);
                // otherwise the withdrawal is applied with no ad.
                if (isGMAd.equals("1")) {

                    // WithdrawalAdLoading shows its own loading, which the ad closes.
                    if (appInfo.getTaKu() == 1) {
                        WithdrawalAdLoading();

                    }

                } else {
                    applyWithdrawal();
                }


            }
        });
        liteHttp.executeAsync(request);
    }
}
