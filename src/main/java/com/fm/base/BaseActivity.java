/*
 * Common base for the app's activities. onCreate locks portrait mode, sets up logging and the
 * LiteHttp client, and reloads user, ad, login and app configuration from JSON kept in
 * preferences. It then calls the initUtils, initView and initClick hooks in that order. Subclasses
 * set their layout before calling super.onCreate, and they override these hooks or the empty
 * refresh and loadMore list callbacks. It also supplies navigation helpers, a loading/loadDismiss
 * dialog pair, and a debug-mode toggle triggered by five volume-down presses.
 */
package com.fm.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.anythink.core.api.ATSDK;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LoadingDialogUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.view.LoadingDailog;
import com.fm.base.view.xRecyclerView;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.litesuits.http.LiteHttp;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, xRecyclerView.OnRefreshListener {
    /**
     * Filled by initView; it is null when the layout has no view with the actionbar title id.
     */
    public TextView tvActionbarTitle;
    public View ivActionbarLeft;
    public LoginInfo loginInfo;
    public TakuInfo takuConfig;
    public AppInfo appInfo;
    public UserConfig userConfig;
    public UserInfo userInfo;
    public LiteHttp liteHttp;
    public LoadingDailog loadingDailog;
    /**
     * Read from preferences in onCreate, with false as the default when the key is absent.
     */
    public Boolean closeAd;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //当前的activity只为竖屏
        //初始化
        LogUtils.init(this);
        liteHttp = HttpUtils.getLiteHttp(this);
        SPUtils.Init(BaseEnum.Setting.getKey());
        // Each config is read as a JSON string with an empty default and converted by
        // JsonUtils.toBean. These fields are reloaded every time an activity is created, so values
        // stored later show up only in screens created afterwards.
        userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(),""),UserConfig.class);
        takuConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(),""),TakuInfo.class);
        loginInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.LoginInfo.getKey(),""), LoginInfo.class);
        appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(),""), AppInfo.class);
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(),""), UserInfo.class);
        closeAd = SPUtils.get(BaseEnum.CloseAllAd.getKey(),false);
        // Hook order matters: initView runs before initClick. Subclasses that override initView
        // call super first so the actionbar views get assigned.
        initUtils();
        initView();
        initClick();
    }

    /**
     * Number of presses needed to toggle debug mode.
     */
    private static final int TARGET_COUNT = 5;
    private static final long TIME_WINDOW_MS = 2000; // 2秒时间窗口

    /**
     * Press-streak state. Each press is compared only with the previous one, so presses at 0, 1.5,
     * 3, 4.5 and 6 seconds still reach five, because no gap exceeds 2000 ms. A gap over 2000 ms
     * resets the count, and that press counts as 1.
     */
    private int pressCount = 0;
    private long lastPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            long currentTime = System.currentTimeMillis();

            // 检查当前点击是否在2秒时间窗口内
            if (currentTime - lastPressTime > TIME_WINDOW_MS) {
                // 超过时间窗口，重置计数
                pressCount = 0;
            }

            // 更新点击次数和上次点击时间
            pressCount++;
            lastPressTime = currentTime;

            // 如果点击次数达到目标，执行目标行为
            if (pressCount >= TARGET_COUNT) {
                onVolumeDownPressedFiveTimes();
                pressCount = 0; // 重置计数
            }
        }
        // The key event is always passed on, so the volume still changes while presses are being
        // counted.
        return super.onKeyDown(keyCode, event);
    }

    // 五次点击后执行的逻辑
    private void onVolumeDownPressedFiveTimes() {
        // BaseApp.Debug is read through the class, so the flip applies to every screen. The
        // AnyThink network log flag is kept in step with it.
        BaseApp.Debug = !BaseApp.Debug;
        if (BaseApp.Debug){
            ToastUtils.showLong("已打开调试模式");
            ATSDK.setNetworkLogDebug(true);
        }else {
            ToastUtils.showLong("已关闭调试模式");
            ATSDK.setNetworkLogDebug(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the setup in onCreate: the logger is released, and any dialog opened through
        // LoadingDialogUtils is closed so it does not outlive this activity.
        LogUtils.destroy();
        LoadingDialogUtils.dismissLoading();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        tvActionbarTitle = findViewById(R.id.tv_actionbar_title);
        ivActionbarLeft = findViewById(R.id.iv_actionbar_left);
        // im_bg is optional. It is revealed only in builds with isShow set, and only when the
        // current layout contains it.
        if (BuildConfig.isShow) {
            View im_bg = findViewById(R.id.im_bg);
            if (im_bg != null) {
                im_bg.setVisibility(View.VISIBLE);
            }

        }
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.home));
    }

    /**
     * 初始化一些工具
     */
    public void initUtils() {
    }

    /**
     * 初始化按钮的点击
     */
    public void initClick() {
        View lay_actionbar_left = findViewById(R.id.lay_actionbar_left);
        // Screens whose layout lacks the back area get no click handler.
        if (lay_actionbar_left != null)
            lay_actionbar_left.setOnClickListener(this);
    }

    /**
     * 按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super to keep this back-button behaviour.
        if (v.getId() == R.id.lay_actionbar_left) {
            finish();
        }
    }




    public void sendIntent(Activity act, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        // SINGLE_TOP reuses the target activity when it is already on top of the stack, instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void sendIntent(Activity act, Class clazz, int code) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        // Unlike the other two helpers, this one sets no SINGLE_TOP flag. The result comes back
        // through onActivityResult with this request code.
        startActivityForResult(intent, code);
    }

    public void sendIntent(Activity act, Class clazz, String tag) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        // The "tag" extra is what screens such as WithdrawalRecordActivity read in onCreate to
        // choose their title.
        intent.putExtra("tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void loading() {
        // The last argument is 10,000 ms; loadDismiss closes the dialog earlier when called first.
        LoadingDialogUtils.showLoading(this, "加载中...", false, 1000 * 10);
    }

    public void loadDismiss() {
        LoadingDialogUtils.dismissLoading();
    }

    /**
     * Separate from loading(): it returns its own non-cancelable dialog for the caller to dismiss.
     * A main-thread timer closes it after 10 seconds if it is still showing.
     */
    public AlertDialog showDialogLoading(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }, 10 * 1000);
        return dialog;
    }

    /**
     * Static wrappers, so code without an activity reference can show messages through CheckUtils.
     */
    public static void Prompt (String text) {
        CheckUtils.Prompt(text);
    }

    public static void Warning (String text) {
        CheckUtils.Warning(text);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Empty TextWatcher methods, so subclasses can register themselves on text fields and override
     * only the callbacks they need.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void refresh(SwipeRefreshLayout swipeRefreshLayout) {

    }

    @Override
    public void loadMore(RecyclerView recyclerView) {

    }
}
