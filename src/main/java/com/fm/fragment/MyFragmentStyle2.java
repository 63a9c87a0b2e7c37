/*
 * Shows the "me" page in its second style: the user's profile and inviter binding, today's answer
 * count and rewards, coin and cash totals, a live clock, ad slots, and a screenshot stamped with a
 * QR code. Each time the page becomes visible or resumes, loadDayAdReward fetches statistics and
 * coins and fills the shared TextViews. Those same TextViews are read back when building the QR
 * payload. Binding an inviter runs through the dialog, then InviterBindRequest, then load, which
 * refreshes userInfo and calls setDate again. The one-second Timer started in initView runs until
 * onDestroy cancels it.
 */
package com.fm.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.bumptech.glide.Glide;
import com.fm.activity.other.DeleteUserActivity;
import com.fm.activity.other.InviteRecordActivity;
import com.fm.activity.other.InviteUserActivity;
import com.fm.activity.other.RewardRecordActivity;
import com.fm.activity.other.SetUpActivity;
import com.fm.base.BaseFragment;
import com.fm.base.ad.kaku.banner.TaKuBannerAdOBJ;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdTwo;
import com.fm.base.config.AppConfig;
import com.fm.base.config.UrlAddressConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.InviterBindRequest;
import com.fm.base.request.TodayGoldCoinRequest;
import com.fm.base.request.TodayStatisticsRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.resultbean.AdGoldCoin;
import com.fm.base.request.resultbean.TodayStatistics;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.BmpUtils;
import com.fm.base.utils.ClickUtils;
import com.fm.base.utils.DispUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JMEncoder;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.QrcodeUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.fm.base.view.CenterInviteCodeDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.widget.RTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * me界面样式2
 */
public class MyFragmentStyle2 extends BaseFragment {

    /**
     * Refreshed once a second with the current date and time, and read back into the screenshot QR
     * payload.
     */
    private TextView tvTime;
    private TextView tv_vcode;
    /**
     * Shows "dayRewardCount/dailyTaskFrequency", filled by both the initView request and
     * loadDayAdReward.
     */
    private TextView tvDt;
    /**
     * Holds the total reward count as plain digits, because the screenshot handler parses this
     * text with Integer.parseInt.
     */
    private TextView tvZs;
    private VirtualApkCheckUtil virtualApkCheckUtil;
    private DeviceUtils deviceUtils;
    private RiskUtils riskUtils;
    private TextView tvCount;
    private TextView tvMoneyGoldCoin;
    private TextView tvMoney;
    /**
     * The inflated root is cached, so onCreateView returns the same view when the fragment's view
     * is recreated.
     */
    private View view;
    private TextView tvNickname;
    private TextView tvCode;
    private ImageView image_user;
    private Timer timer;
    private LinearLayout ll_channel_type;
    private TextView channel_package;

    private TextView tv_parent_id;
    private RTextView tv_write_parent_id;
    /**
     * Built as getUsParentID() + "", so it is never null; a missing parent becomes the text
     * "null".
     */
    private String usParentId;

    /**
     * Created only in setDate's no-parent branch, which is also the only branch that shows the
     * button opening it.
     */
    private CenterInviteCodeDialog mInviteCodeDialog;
    private AlertDialog alertDialog;
    private EditText etName;
    /**
     * Set by setMenuVisibility; initView checks it so that ads still load when the page became
     * visible before its views existed.
     */
    private boolean isVisibleToUser =false;

    /**
     * Routes the legacy visibility callback into setMenuVisibility so both paths share one
     * handler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 判断是否对用户可见，如果可见，则加载数据
        setMenuVisibility(isVisibleToUser);
    }
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // 判断是否对用户可见，如果可见，则加载数据
        this.isVisibleToUser = isVisibleToUser;
        // Each time the page becomes visible, ads reload and today's statistics and coins are
        // fetched again.
        if (isVisibleToUser) {
            initAd();
            loadDayAdReward();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached layout rather than inflating again, keeping the bound widgets and the
        // running timer attached to the same views.
        if (ObjectUtil.isNotNull(view)) {
            return view;
        }

        view = inflater.inflate(R.layout.a_view_page_my_style2, container, false);
        // In audit mode, four sections are hidden before anything else touches the layout.
        if (AppConfig.isAudit) {
            view.findViewById(R.id.ll_sj).setVisibility(View.GONE);
            view.findViewById(R.id.ll_sj1).setVisibility(View.GONE);
            view.findViewById(R.id.ll_invite).setVisibility(View.GONE);
            view.findViewById(R.id.linearLayout3).setVisibility(View.GONE);
        }
        // The view field is assigned before super.onCreateView runs, so any code that call
        // triggers can already read the layout.
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.init(getActivity());

        // 显示部分布局
        if (BuildConfig.isShow) {
            View imBg = view.findViewById(R.id.im_bg);
            if (imBg != null) {
                imBg.setVisibility(View.VISIBLE);
            }

        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Data is also refreshed on resume, so returning from another activity updates the counts
        // and totals.
        loadDayAdReward();
    }

    @Override
    public void initView() {
        super.initView();

        tvTime = view.findViewById(R.id.tv_time);

        tv_vcode = view.findViewById(R.id.tv_vcode);
        // After the configured number of clicks on the version label (5 here), the global
        // BaseApp.Debug flag flips, and a toast reports its new state.
        ClickUtils.Init(tv_vcode, 5, new ClickUtils.OnCountClickListener() {
            @Override
            public void onCountClick() {
                BaseApp.Debug ^= true;
                if (BaseApp.Debug) {
                    ToastUtils.showLong("已打开调试模式");
                } else {
                    ToastUtils.showLong("已关闭调试模式");
                }
            }
        });
        tv_vcode.setText("版本:1.0.0");

        tvDt = view.findViewById(R.id.tv_dt);
        tvZs = view.findViewById(R.id.tv_zs);
        // Timer tasks run on a background thread, so each tick posts the text update to the UI
        // thread through tvTime.post.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 使用post将更新操作放到主线程中
                tvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new formatter is built on every tick; SimpleDateFormat is not
                        // thread-safe, so a local instance avoids sharing one.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String currentDateAndTime = sdf.format(new Date());
                        tvTime.setText(currentDateAndTime);
                    }
                });
            }
        }, 0, 1000); // 0表示延迟时间，1000表示间隔时间，单位都是毫秒
        virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        deviceUtils = DeviceUtils.getInstance();
        riskUtils = RiskUtils.getInstance();

        tvCount = view.findViewById(R.id.tv_count);
        tvMoneyGoldCoin = view.findViewById(R.id.tv_moneyGoldCoin);
        tvMoney = view.findViewById(R.id.tv_money);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvCode = view.findViewById(R.id.tv_code);
        tv_parent_id = view.findViewById(R.id.tv_parent_id);
        tv_write_parent_id = view.findViewById(R.id.tv_write_parent_id);
        // Covers the case where visibility arrived before inflation: there, initAd returned early
        // because view was still null.
        if (isVisibleToUser){
            initAd();
        }
        tvNickname.setText(userInfo.getNickname());
        tvCode.setText("ID:" + userInfo.getID());

        image_user = view.findViewById(R.id.image_user);
        // The launcher icon is shown until the avatar loads.
        Glide.with(this).load(userInfo.getPicture()).placeholder(R.mipmap.ic_launcher).into(image_user);

        ll_channel_type = view.findViewById(R.id.ll_channel_type);
        ll_channel_type.setVisibility(View.VISIBLE);
        channel_package = view.findViewById(R.id.channel_package);
        channel_package.setText("渠道ID:1000");

        TodayStatisticsRequest todayStatisticsRequest = new TodayStatisticsRequest();
        todayStatisticsRequest.setHttpListener(new HttpListener<HttpData<TodayStatistics>>() {
            @Override
            public void onSuccess(HttpData<TodayStatistics> data, Response<HttpData<TodayStatistics>> response) {
                super.onSuccess(data, response);

                // With empty data, the listener shows a debug toast and returns without touching
                // the counters.
                if (data.data == null) {
                    ToastUtils.debugShowLong("获取答题次数为空", "获取内容为空");
                    return;
                }

                //答题次数
                tvDt.setText(data.data.getDayRewardCount() + "/" + (userConfig != null ? userConfig.getDailyTaskFrequency() : 0));
                SPUtils.put("day_reward_count", data.data.getDayRewardCount());
                //总获得
                tvZs.setText(data.data.getRewardCount() + "");

            }
        });
        liteHttp.executeAsync(todayStatisticsRequest);


    }

    @Override
    public void initClick() {
        super.initClick();

        view.findViewById(R.id.ll_setup).setOnClickListener(this);
        view.findViewById(R.id.tv_nickname).setOnClickListener(this);
        view.findViewById(R.id.tv_setup).setOnClickListener(this);
        view.findViewById(R.id.ll_invite_record).setOnClickListener(this);
        view.findViewById(R.id.ll_invite).setOnClickListener(this);
        view.findViewById(R.id.ll_recommend).setOnClickListener(this);
        view.findViewById(R.id.tv_reward_record).setOnClickListener(this);


        // Saving needs MANAGE_EXTERNAL_STORAGE. If it is already granted, the screenshot is taken
        // at once; otherwise it is taken in the grant callback.
        view.findViewById(R.id.ll_jt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (XXPermissions.isGranted(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    Bitmap screenshot = DispUtils.snapShotWithStatusBar(getActivity());
                    // The QR payload joins on-screen values with "#". Its last field is (reward
                    // total + 1) * 2: with tvZs showing "5", the field is 12. parseInt throws if
                    // tvZs does not hold an integer.
                    Bitmap qrImage = QrcodeUtils.createQRImage(JMEncoder.encode(tvMoneyGoldCoin.getText().toString() + "#" +
                            tvMoney.getText().toString() + "#" +
                            tvTime.getText().toString() + "#GJ#" +
                            tvZs.getText().toString() + "#" +
                            tvDt.getText().toString() + "#" +
                            (Integer.parseInt(tvZs.getText().toString())+1)*2), 100, 100);
                    // Places the 100x100 QR image in the screenshot's top-right corner before
                    // saving.
                    Bitmap bitmap = BmpUtils.combineBitmapToTopRight(screenshot, qrImage);
                    BmpUtils.saveBitmap(getContext(), bitmap);
                    ToastUtils.showLong("截图已保存到相册");
                } else {
                    XXPermissions.with(getContext())
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Bitmap screenshot = DispUtils.snapShotWithStatusBar(getActivity());
                                    // Same payload as the already-granted branch.
                                    Bitmap qrImage = QrcodeUtils.createQRImage(JMEncoder.encode(tvMoneyGoldCoin.getText().toString() + "#" +
                                            tvMoney.getText().toString() + "#" +
                                            tvTime.getText().toString() + "#GJ#" +
                                            tvZs.getText().toString() + "#" +
                                            tvDt.getText().toString() + "#" +
                                            (Integer.parseInt(tvZs.getText().toString())+1)*2), 100, 100);
                                    Bitmap bitmap = BmpUtils.combineBitmapToTopRight(screenshot, qrImage);
                                    BmpUtils.saveBitmap(getContext(), bitmap);
                                    ToastUtils.showLong("截图已保存到相册");

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A denial that is not permanent is silently ignored; a
                                    // permanent one sends the user to the system permission page.
                                    if (never) {
                                        ToastUtils.showLong("被永久拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getContext(), permissions);
                                    }
                                }
                            });
                }

            }
        });



        // setDate runs last, after the shared click listener is attached, and is re-run after a
        // successful bind.
        setDate();
    }

    private void setDate() {
        view.findViewById(R.id.tv_write_parent_id).setOnClickListener(this);
        // Any parent ID other than "0" or "null" counts as bound. For example, 0 gives "0", so the
        // write button is shown; 1234 shows "上级ID:1234" and hides the button.
        usParentId = userInfo.getUsParentID() + "";
        if (null == usParentId || "".equals(usParentId) || usParentId.equals("null") || usParentId.equals("0")) {
            tv_write_parent_id.setOnClickListener(this);

            // The popup cannot be dismissed by tapping outside, and it is not moved up for the
            // keyboard.
            mInviteCodeDialog = (CenterInviteCodeDialog) new XPopup.Builder(getContext())
                    .moveUpToKeyboard(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CenterInviteCodeDialog(getContext()));

            // The button is only shown when no parent exists, so mInviteCodeDialog is set
            // whenever it can be clicked.
            tv_write_parent_id.setVisibility(View.VISIBLE);
        } else {
            tv_parent_id.setText("上级ID:" + usParentId);
            tv_write_parent_id.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_setup:
            case R.id.tv_setup:
                sendIntent(getActivity(), SetUpActivity.class);
                break;
            case R.id.ll_delete:
                sendIntent(getActivity(), DeleteUserActivity.class);
                break;
            case R.id.ll_invite:
                sendIntent(getActivity(), InviteUserActivity.class);
                break;
            case R.id.ll_invite_record:
            case R.id.tv_moneyRedPacket:
                sendIntent(getActivity(), InviteRecordActivity.class);
                break;
            case R.id.ll_recommend:
                sendIntent(getActivity(), InviteRecordActivity.class);
                break;
            case R.id.tv_reward_record:
                sendIntent(getActivity(), RewardRecordActivity.class, 1);
                break;
            case R.id.tv_write_parent_id:
                // A new confirm listener replaces the previous one on every click, so repeated
                // taps do not stack handlers.
                mInviteCodeDialog.setConfirmClickListener(new CenterInviteCodeDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String codeStr) {
                        // Rejects a code equal to the user's own ID. An empty code skips this
                        // check and is still sent to the server.
                        if (StrUtil.isNotEmpty(codeStr) && codeStr.equals(userInfo.getID() + "")) {
                            ToastUtils.showLong("禁止绑定自己");
                            return;
                        }
                        InviterBindRequest inviterBindRequest = new InviterBindRequest(codeStr);
                        inviterBindRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                            @Override
                            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                                super.onSuccess(data, response);
                                LogUtils.loge(data.code + "");
                                // Code 600 means the server refused the bind: its message is shown
                                // and no refresh happens.
                                if (data.code == 600) {
                                    ToastUtils.showLong(data.msg);
                                    return;
                                }

                                load();
                            }
                        });
                        liteHttp.executeAsync(inviterBindRequest);
                    }
                });

                mInviteCodeDialog.show();
                break;
        }
    }

    /**
     * Runs two requests in a chain: the user-info request starts only after CheckRewardRequest
     * succeeds, so the refresh sees the server state after the reward check.
     */
    private void load() {
        CheckRewardRequest checkRewardRequest = new CheckRewardRequest(getContext());
        checkRewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);

                UserInfoRequest userInfoRequest = new UserInfoRequest();
                userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                        super.onSuccess(data, response);
                        loadDismiss();
                        // The shared userInfo, the stored copy and the UI are updated only for a
                        // non-null result.
                        if (null != data.data) {
                            userInfo = data.data;
                            SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(userInfo));
                            // Re-running setDate with the new parent ID hides the write button and
                            // shows the bound inviter.
                            setDate();
                            Toast.makeText(getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                liteHttp.executeAsync(userInfoRequest);
            }
        });
        liteHttp.executeAsync(checkRewardRequest);
    }

    /**
     * 加载每日奖励信息
     * 本方法通过执行HTTP请求来获取每日奖励的信息，并根据返回的数据更新UI。
     * 它主要负责处理获取数据的成功和失败情况，并对奖励数据进行格式化显示。
     */
    private void loadDayAdReward() {
        // Before the layout and its TextViews exist there is nothing to fill; onResume loads later.
        if (ObjectUtil.isNull(view)) return;
        // 创建获取每日奖励信息的请求对象
        TodayStatisticsRequest todayStatisticsRequest = new TodayStatisticsRequest();
        // 设置HTTP请求的监听器，处理请求成功返回的数据
        todayStatisticsRequest.setHttpListener(new HttpListener<HttpData<TodayStatistics>>() {
            @Override
            public void onSuccess(HttpData<TodayStatistics> data, Response<HttpData<TodayStatistics>> response) {
                super.onSuccess(data, response);

                // 获取每日奖励数据对象
                TodayStatistics todayStatistics = data.data;

                // Unlike the initView request, this one also saves the whole statistics object as
                // JSON under the TodayStatistics key.
                if (null != todayStatistics) {
                    // 将每日奖励数据保存到本地
                    SPUtils.put(BaseEnum.TodayStatistics.getKey(), JsonUtils.toJson(todayStatistics));

                    // 更新答题次数显示
                    tvDt.setText(todayStatistics.getDayRewardCount() + "/" + (userConfig != null ? userConfig.getDailyTaskFrequency() : 0));
                    SPUtils.put("day_reward_count", todayStatistics.getDayRewardCount());
                    // 更新总获得显示
                    tvZs.setText(todayStatistics.getRewardCount() + "");
                }

            }
        });
        // 执行每日奖励信息请求
        liteHttp.executeAsync(todayStatisticsRequest);

        // 获取今日金币信息
        TodayGoldCoinRequest todayGoldCoinRequest = new TodayGoldCoinRequest();
        // 设置HTTP请求的监听器，处理请求成功返回的数据
        todayGoldCoinRequest.setHttpListener(new HttpListener<HttpData<AdGoldCoin>>() {
            @Override
            public void onSuccess(HttpData<AdGoldCoin> data, Response<HttpData<AdGoldCoin>> response) {
                super.onSuccess(data, response);
                // 判断请求返回的数据是否为空
                if (null != data.data) {
                    // 计算总金币
                    double total = data.data.getAd() + data.data.getAdSecondary();
                    // 设置数字格式化对象
                    DecimalFormat df = new DecimalFormat("#.##");
                    // 格式化金币显示
                    String formattedTotal = df.format(total);
                    // 格式化现金显示
                    String formattedMoney = df.format(total / 10000) + "元";
                    // 更新现金显示
                    tvMoney.setText(formattedMoney);
                    // 更新金币显示
                    tvMoneyGoldCoin.setText(formattedTotal);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<AdGoldCoin>> response) {
                // A failure only logs the exception; the previous coin and cash text stays on
                // screen.
                super.onFailure(e, response);
                // 记录请求失败日志
                LogUtils.loge("---" + e.toString());

            }
        });
        // 执行今日金币信息请求
        liteHttp.executeAsync(todayGoldCoinRequest);

    }




    /**
     * Called from both visibility changes and initView. It returns early until the layout exists,
     * because the ad containers are looked up from it.
     */
    private void initAd() {
        if (ObjectUtil.isNull(view))     return;

        ATNativeAdView flTop = view.findViewById(R.id.ad_top);
        ATNativeAdView flBottom = view.findViewById(R.id.ad_bottom);
        ATNativeAdView flBanner = view.findViewById(R.id.fl_banner);
        // 开关
        if (taku == 1L) {
            String upperBanner = takuConfig.getUpperBanner();
            String belowBannerHigh = takuConfig.getBelowBannerHigh();

            if (UrlAddressConfig.shouldShowAd()) {
                TaKuInterstitialAdTwo.getInstance().showAd(getActivity());
            }
           // Each banner gets its own TaKuBannerAdOBJ, loading the upper and the lower-high
           // placement IDs into the top and bottom containers.
           new TaKuBannerAdOBJ().load(getContext(),upperBanner,flTop);
            new TaKuBannerAdOBJ().load(getContext(),belowBannerHigh,flBottom);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops the per-second ticks, so they no longer post updates to views
        // of a destroyed fragment.
        super.onDestroy();
        // 取消计时器
        if (timer != null) {
            timer.cancel();
        }
    }

}
