/*
 * Runs the launch sequence that decides where the app goes after start-up. loadVersion asks the
 * server for version info and then takes one of two paths: if there is no newer build, it runs a
 * login check and, if needed, the privacy dialog; otherwise it shows the update dialog. From there
 * initData records device identifiers and calls loaddata. On a background thread, loaddata fetches
 * app, Taku, WX, user and risk configuration in sequence, storing each in SPUtils. The risk result
 * either blocks the app with a warning or sends it to WXEntryActivity or checkReward, and
 * checkReward picks the final screen. The fields appConfig, takuData and alertDialog carry state
 * between these asynchronous callbacks.
 */
package com.soldevo.zfx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import cn.hutool.core.util.StrUtil;

import com.anythink.core.api.ATSDK;
import com.fm.activity.other.SplashGmActivity;
import com.fm.activity.other.WebViewActivity;
import com.fm.base.BaseActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.HttpEnum;
import com.fm.base.request.AppConfigRequest;
import com.fm.base.request.CheatConfigRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.LoginCheckRequest;
import com.fm.base.request.TaKuConfigRequest;
import com.fm.base.request.UpdateRequest;
import com.fm.base.request.UserConfigRequest;
import com.fm.base.request.WXConfigRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.CheatInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.VersionInfo;
import com.fm.base.request.resultbean.WXInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.UpdateManager;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IRegisterCallback;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.soldevo.zfx.wxapi.WXEntryActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splash screen activity. It never moves on by itself: each exit comes from a network callback or
 * a dialog button that calls sendIntent and finish.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Read by the permission callback, so that work is dropped if this activity has already been
     * destroyed when the system answers.
     */
    private WeakReference<SplashActivity> mActivityRef;
    private static final String TAG = "SplashActivity";
    /**
     * Shared by the update dialog and the withdraw dialog, whichever was built last. The update
     * dialog passes it to UpdateManager and clears it to null on cancel.
     */
    private AlertDialog alertDialog;
    private AlertDialog alertDialogPrivacyProtection;
    private UpdateManager updateManager;
    /**
     * Set by the app-config listener in loaddata and read by the Taku and WX steps that follow it,
     * so those steps see null if the app config failed or came back empty.
     */
    AppInfo appConfig;
    TakuInfo takuData;

    private DeviceUtils deviceUtils;
    private RiskUtils riskUtils;
    private VirtualApkCheckUtil virtualApkCheckUtil;

    /**
     * Sets up the splash view and global references, then starts the launch chain with
     * loadVersion. updateManager must be created before that call, because the update dialog's
     * buttons use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_splash);
        // The im_bg background view stays hidden unless the build flag BuildConfig.isShow is true.
        if (BuildConfig.isShow) {
            View bg = findViewById(R.id.im_bg);
            if (bg != null) bg.setVisibility(View.VISIBLE);
        }
        LogUtils.init(this);
        //弱引用
        mActivityRef = new WeakReference<>(this);
        //保存顶个Activity
        BaseApp.mActivity = this;

        //沉浸式样式
        ImmersionBar.with(this).init();
        BaseApp.Debug = AppConfig.isDebug;
        AppManager.getAppManager().addActivity(this);
        TextView tv_info = findViewById(R.id.app_info);
        // The version label is a fixed literal and does not read the package info.
        tv_info.setText("1.0.0-1000-1");
        //初始化 版本更新类
        updateManager = new UpdateManager(this);
        // The update check is the single entry point, and every later step is chained from its
        // callbacks.
        loadVersion();
    }

    /**
     * Requests version info asynchronously. No onFailure is overridden here, so the chain only
     * continues from onSuccess. A null payload means no update record, and the code goes straight
     * to the login check.
     */
    private void loadVersion(){
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setHttpListener(new HttpListener<HttpData<VersionInfo>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<VersionInfo>> request) {
                super.onStart(request);

            }
            @Override
            public void onSuccess(HttpData<VersionInfo> data, Response<HttpData<VersionInfo>> response) {
                super.onSuccess(data, response);
                if(data.data == null){

                    LoginCheckRequest loginCheckRequest = new LoginCheckRequest(SplashActivity.this);
                    loginCheckRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                        @Override
                        public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                            super.onSuccess(data, response);
                            // When the server returns the DisableApp or InternalServerError code,
                            // CheckUtils.Warning shows its message, and neither the privacy dialog
                            // nor initData runs.
                            if (data.code == HttpEnum.DisableApp.getCode() || data.code == HttpEnum.InternalServerError.getCode()){
                                CheckUtils.Warning(data.msg);
                            }else{
                                // A stored Authorization token means the user has logged in
                                // before, so the privacy prompt is skipped and initialisation
                                // starts directly.
                                String token = SPUtils.get(BaseEnum.Authorization.getKey(), "");
                                if(StrUtil.isEmpty(token)) {
                                    // The "show" flag lives in a separate ISSHOW store. SPUtils is
                                    // switched to it for the read and then switched back to the
                                    // Setting store so that later SPUtils calls read and write
                                    // settings again. A missing flag defaults to true, so the
                                    // privacy dialog appears on first launch.
                                    SPUtils.Init("ISSHOW");
                                    Boolean show = SPUtils.get("show", true);
                                    SPUtils.Init(BaseEnum.Setting.getKey());
                                    if (show) {
                                        showPrivacyProtection();
                                    }else{
                                        initData();
                                    }
                                }else{
                                    initData();
                                }
                            }

                        }

                        @Override
                        public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                            super.onFailure(e, response);
                            LogUtils.loge(e.toString());
                        }
                    });
                    liteHttp.executeAsync(loginCheckRequest);
                }else{

                    // The local version is derived by removing the dots and parsing the result:
                    // "1.0.0" becomes "100", which is 100. With a server vuVersionCode of 100 or
                    // less, or a mandatory value of 0 (0不更新), no update is offered and the login
                    // check below runs instead.
                    long version = Long.parseLong("1.0.0".replace(".", ""));
                    if (version >= data.data.getVuVersionCode() || data.data.getMandatoryUpdate() == 0) {
                        // This duplicates the null-payload branch's login check without an
                        // onFailure override. The return after it stops the update logic below
                        // from running.
                        LoginCheckRequest loginCheckRequest = new LoginCheckRequest(SplashActivity.this);
                        loginCheckRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                            @Override
                            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                                super.onSuccess(data, response);
                                if (data.code == HttpEnum.DisableApp.getCode() || data.code == HttpEnum.InternalServerError.getCode()){
                                    CheckUtils.Warning(data.msg);
                                }else{
                                    String token = SPUtils.get(BaseEnum.Authorization.getKey(), "");
                                    if(StrUtil.isEmpty(token)) {
                                        SPUtils.Init("ISSHOW");
                                        Boolean show = SPUtils.get("show", true);
                                        SPUtils.Init(BaseEnum.Setting.getKey());
                                        if (show) {
                                            showPrivacyProtection();
                                        }else{
                                            initData();
                                        }
                                    }else{
                                        initData();
                                    }
                                }
                            }
                        });
                        liteHttp.executeAsync(loginCheckRequest);
                        return;
                    }

                    // The update dialog is only built once all-files storage access is granted,
                    // presumably so that the downloaded package can be written.
                    if (XXPermissions.isGranted(SplashActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        loadVersion(data.data.getVuVersionName(),
                                data.data.getVuContent(),
                                data.data.getVuUrl(),
                                data.data.getMandatoryUpdate()+"");
                    }else{
                        // When permission is requested, the dialog is not shown directly. A full
                        // grant re-runs loadVersion(), which fetches the version info again and
                        // this time passes the permission check.
                        XXPermissions.with(SplashActivity.this)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // 页面已销毁则不再继续
                                        Activity runningActivity = mActivityRef.get();
                                        // The grant callback may arrive after the activity has
                                        // finished, and in that case it is ignored.
                                        if (runningActivity == null || runningActivity.isDestroyed()) {
                                            return;
                                        }
                                        if (all) {
                                            loadVersion();
                                        }else {
                                            ToastUtils.showLong("获取部分权限成功，但部分权限未正常授予");
                                        }
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // An ordinary denial does nothing and leaves the splash as
                                        // it is. Only a permanent denial shows a toast and opens
                                        // the system permission settings page for the listed
                                        // permissions.
                                        if (never) {
                                            ToastUtils.showLong("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(SplashActivity.this, permissions);
                                        }
                                    }
                                });
                    }


                }
            }
        });
        liteHttp.executeAsync(updateRequest);
    }



    /**
     * Builds and shows the update dialog from the server's version name, HTML content, download
     * URL and mandatory flag, which is passed as a string. UpdateManager then drives the download
     * into the dialog's ProgressBar.
     */
    private void loadVersion(String versionName,String content,String url,String mandatoryUpdate) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_version,null);
        ProgressBar progressBar = view.findViewById(R.id.pb_o);

        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView tv_content = view.findViewById(R.id.tv_content);
        LinearLayout llMandatory = view.findViewById(R.id.ll_mandatory);
        // The content is rendered as HTML in legacy mode, so server-sent tags such as paragraphs
        // and line breaks format the changelog.
        tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        tvVersion.setText("V" + versionName);

        /**
         * [ClipDrawable]
         * 用来在BackgroundDrawable上绘制progress，用level来表示ClipDrawable显示的宽度。
         * level为0时候 ClipDrawable不会显示。level为10000的时候，ClipDrawable必须填充上一级的容器
         */
        // Corner radius 15 is in pixels, because GradientDrawable.setCornerRadius takes raw pixels
        // rather than dp.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(15);
        backgroundDrawable.setColor(getResources().getColor(R.color.white_hui));
        //进度条前景
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(15);
        progressDrawable.setColor(getResources().getColor(R.color.home));
        // Clipped from the left and horizontally, so a level of 5000 shows the left half of the
        // foreground. The ProgressBar sets this level from its progress.
        ClipDrawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] drawableArray = { backgroundDrawable, clipDrawable };

        LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
        // The ProgressBar finds its layers by these ids. Without the progress id, the foreground
        // would not be clipped to the download progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        builder.setView(view);

        // Starting the download disables the button first, so a second tap cannot start a second
        // download with the same dialog and bar.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 防止快速重复点击
                view.findViewById(R.id.tv_ok).setEnabled(false);
                updateManager.showDownloadDialog(progressBar,alertDialog,url);
            }
        });

        // Cancel only closes the dialog and clears the reference. It does not resume the login
        // check, so the splash stays on screen.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null) alertDialog.dismiss();
                alertDialog = null;
            }
        });


        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();

        // "2" is the string form of the mandatory flag. In this mode the optional-button row is
        // hidden, confirm is disabled and the download starts at once, so the user cannot skip it.
        // Any other value shows the row and waits for a tap.
        if(mandatoryUpdate.equals("2")){
            llMandatory.setVisibility(View.GONE);
            view.findViewById(R.id.tv_ok).setEnabled(false);
            updateManager.showDownloadDialog(progressBar,alertDialog,url);
        }else{
            llMandatory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Collects device identifiers and fixed app metadata into SPUtils for later requests to use,
     * registers the device identifier library, and then starts loaddata. It is reached only after
     * the login check or the privacy dialog.
     */
    private void initData(){
        virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        deviceUtils = DeviceUtils.getInstance();
        String oaid = deviceUtils.getOaId(this);
        SPUtils.put(BaseEnum.DeviceId.getKey(),deviceUtils.getDeviceId());
        // When OAID comes back empty, the device id is stored under the OAID key, so that key is
        // filled with the device id in that case.
        if(StrUtil.isEmpty(oaid)) oaid=deviceUtils.getDeviceId();
        SPUtils.put(BaseEnum.OAID.getKey(),oaid);

        // The value stored as FirstInstallTime comes from
        // DeviceUtils.getFirstInstallTimeByPackageName for the named package, not from this app's
        // install time.
        SPUtils.put(BaseEnum.FirstInstallTime.getKey(),deviceUtils.getFirstInstallTimeByPackageName(this, "com.tencent.mm"));
        SPUtils.put(BaseEnum.PackAge.getKey(),"com.soldevo.zfx");
        // The channel "1000" and version "1.0.0" are literals. They must stay in step with the
        // channel passed to ATSDK in loaddata and with the version label and parse in this class.
        SPUtils.put(BaseEnum.AppChannel.getKey(),"1000");
        SPUtils.put(BaseEnum.AppVersion.getKey(),"1.0.0");

        riskUtils = RiskUtils.getInstance();

        //如果用到多dex分包,请运行以下代码
        MultiDex.install(this);
        // 注册设备标识
        DeviceIdentifier.register(getApplication(), false, new IRegisterCallback() {
            // The loaded OAID is not used here. The value stored above comes from DeviceUtils
            // instead.
            @Override
            public void onOAIDLoaded(String oaid) {
            }

        });

        // Config loading always comes last, because its requests may read the identifiers stored
        // above.
        loaddata();
    }

    /**
     * Starts a background thread that runs five config requests one after another with the
     * blocking perform call. The loading indicator starts in the first request's onStart and is
     * dismissed in the last request's onEnd. The order matters: appConfig from the first request
     * gates the Taku SDK start and whether the WX request is sent at all.
     */
    private void loaddata(){
        /**
         * App配置
         */
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                AppConfigRequest appConfigRequest = new AppConfigRequest();
                appConfigRequest.setHttpListener(new HttpListener<HttpData<AppInfo>>() {
                    @Override
                    public void onStart(AbstractRequest<HttpData<AppInfo>> request) {
                        super.onStart(request);
                        // The matching loadDismiss is called from the risk request's onEnd, so the
                        // indicator spans all five requests.
                        loading();

                    }

                    @Override
                    public void onSuccess(HttpData<AppInfo> data, Response<HttpData<AppInfo>> response) {
                        super.onSuccess(data, response);
                        LogUtils.loge(data.toString());
                        // An empty app config only produces a debug toast. appConfig then stays
                        // null, which later disables Taku start-up and skips the WX request.
                        if(data.data == null){

                            ToastUtils.debugShowLong("APP配置为空","获取信息为空");

                        }else{
                            appConfig = data.data;
                            // Stored as JSON so that other screens can read it back without making
                            // the request again.
                            SPUtils.put(BaseEnum.AppConfig.getKey(), JsonUtils.toJson(appConfig));
                        }
                    }

                });
                liteHttp.perform(appConfigRequest);

                /**
                 * 塔酷配置
                 */
                TaKuConfigRequest taKuConfigRequest = new TaKuConfigRequest();
                taKuConfigRequest.setHttpListener(new HttpListener<HttpData<TakuInfo>>() {
                    @Override
                    public void onSuccess(HttpData<TakuInfo> data, Response<HttpData<TakuInfo>> response) {
                        super.onSuccess(data, response);
                        LogUtils.loge(response.getResult().toString());
                        // takuData is read from the response result rather than from the data
                        // parameter. It is persisted as JSON before any SDK calls, and checkReward
                        // later parses that JSON to choose the next screen.
                        takuData = response.getResult().data;
                        if(takuData == null){
                            if(!AppConfig.isAudit) ToastUtils.debugShowLong("Taku配置为空","获取信息为空");
                        }else{
                            //存储信息
                            SPUtils.put(BaseEnum.TakuConfig.getKey(), new Gson().toJson(takuData));
                            //如果不是审核版本
                            if(!AppConfig.isAudit){
                                // ATSDK is started only when the app config enables Taku
                                // (getTaKu() == 1), so a missing or empty app config leaves the ad
                                // SDK uninitialised.
                                if(appConfig != null && appConfig.getTaKu() == 1){
                                    ATSDK.init(getApplicationContext(), takuData.getTakuAppId(), takuData.getTakuAppKey());
                                    Map<String, Object> customMap = new HashMap<>();
                                    // The custom channel "1000" matches the AppChannel value
                                    // stored in initData.
                                    customMap.put("channel", "1000");
                                    ATSDK.initCustomMap(customMap);
                                    ATSDK.setNetworkLogDebug(AppConfig.isDebug);
                                    ATSDK.integrationChecking(SplashActivity.this);
                                    ATSDK.start();
                                }
                            }else{
                                //审核版本屏蔽部分广告平台
                                List<String> forbidNetworkFirmIdList = new ArrayList<>();
                                // In audit builds, the network firm ids "8", "15" and "28" are put
                                // on ATSDK's forbid list, and ATSDK is not initialised or started
                                // here.
                                forbidNetworkFirmIdList.add("8");
                                forbidNetworkFirmIdList.add("15");
                                forbidNetworkFirmIdList.add("28");
                                ATSDK.setForbidNetworkFirmIdList(forbidNetworkFirmIdList);
                            }

                        }
                    }
                });
                liteHttp.perform(taKuConfigRequest);

                /**
                 * 微信配置
                 */
                WXConfigRequest wxConfigRequest = new WXConfigRequest();
                wxConfigRequest.setHttpListener(new HttpListener<HttpData<WXInfo>>() {
                    @Override
                    public void onSuccess(HttpData<WXInfo> data, Response<HttpData<WXInfo>> response) {
                        super.onSuccess(data, response);
                        WXInfo wxInfo = response.getResult().data;
                        LogUtils.loge(data.toString());
                        if(wxInfo == null){
                            ToastUtils.debugShowLong("微信配置为空","获取信息为空");
                        }else{
                            //存储信息
                            SPUtils.put(BaseEnum.WXConfig.getKey(), JsonUtils.toJson(wxInfo));
                        }
                    }
                });
                // The WX request is built every time but sent only when the app config exists and
                // sets riskWxLoginOpenApp to 1. Otherwise no WX config is stored.
                if(appConfig != null && appConfig.getRiskWxLoginOpenApp() == 1)liteHttp.perform(wxConfigRequest);

                /**
                 * 用户
                 */
                UserConfigRequest userConfigRequest = new UserConfigRequest();
                userConfigRequest.setHttpListener(new HttpListener<HttpData<UserConfig>>() {
                    @Override
                    public void onSuccess(HttpData<UserConfig> data, Response<HttpData<UserConfig>> response) {
                        super.onSuccess(data, response);
                        LogUtils.loge(response.getResult().toString());
                        // Unlike the Taku step, user config is stored without any further action,
                        // and an empty result only produces a debug toast.
                        if(response.getResult().data == null){
                            ToastUtils.debugShowLong("用户配置为空","获取信息为空");
                        }else{
                            //存储信息
                            SPUtils.put(BaseEnum.UserConfig.getKey(), new Gson().toJson(response.getResult().data));
                        }
                    }


                });
                liteHttp.perform(userConfigRequest);

                /**
                 * 风控
                 */
                CheatConfigRequest cheatInfoRequest = new CheatConfigRequest();
                cheatInfoRequest.setHttpListener(new HttpListener<HttpData<CheatInfo>>() {
                    @Override
                    public void onSuccess(HttpData<CheatInfo> data, Response<HttpData<CheatInfo>> response) {
                        super.onSuccess(data, response);
                        LogUtils.loge(response.getResult().toString());
                        if(response.getResult().data == null){
                            ToastUtils.debugShowLong("风控配置为空","获取信息为空");
                        }else{
                            // Codes 300 and 401 show the server message with Prompt, and the flow
                            // stops: no risk checks run and no navigation happens.
                            if(response.getResult().code==300){
                                Prompt(response.getResult().msg);
                            }else if(response.getResult().code==401){
                                Prompt(response.getResult().msg);
                            }else{
                                //存储信息
                                CheatInfo cheatInfo = response.getResult().data;
                                SPUtils.put(BaseEnum.CheatInfo.getKey(), JsonUtils.toJson(cheatInfo));
                                // Each device check runs only when its server switch equals 1, in
                                // a fixed order: dual-open, emulator, developer mode, USB
                                // debugging, root, accessibility, proxy, overlay and Bluetooth.
                                // The first check that fires shows a Warning and returns, so later
                                // checks and navigation never run.
                                if(cheatInfo.getRiskDoubleOpen() == 1){
                                    boolean flag = virtualApkCheckUtil.checkByCreateLocalServerSocket(deviceUtils.getPackageName(getApplicationContext()));
                                    if(flag) {
                                        Warning("运行环境异常【双开】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskSimulator() == 1){
                                    boolean flag = riskUtils.detectEmulator(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【模拟器】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskDeveloperMode() == 1){
                                    boolean flag = deviceUtils.isDeveloperModeEnabled(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【调试模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskDebugMode() == 1){
                                    boolean flag = deviceUtils.isAdbEnabled(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【USB调试模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskRoot() == 1){
                                    boolean flag = deviceUtils.isDeviceRooted(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【root】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskAccessibility() == 1){
                                    boolean flag = deviceUtils.isAccessibilityServiceEnabled(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【无障碍模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskVpnProxy() == 1){
                                    boolean flag = deviceUtils.isWifiProxy();
                                    if(flag) {
                                        Warning("运行环境异常【代理模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskSystemAlertWindow() == 1){
                                    boolean flag = deviceUtils.getSystemAlertWindow(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【悬浮窗模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                if(cheatInfo.getRiskOpenBluetooth() == 1){
                                    boolean flag = deviceUtils.getOpenBluetooth(getApplicationContext());
                                    if(flag) {
                                        Warning("运行环境异常【蓝牙模式】，如有疑问请微信联系管理员");
                                        return;
                                    }
                                }

                                // Only after every enabled check passes does navigation happen.
                                // Without a token the app opens WXEntryActivity and this screen
                                // finishes. With a token, checkReward makes the final choice.
                                String token = SPUtils.get(BaseEnum.Authorization.getKey(), "");
                                if(StrUtil.isEmpty(token)) {
                                    sendIntent(SplashActivity.this, WXEntryActivity.class);
                                    finish();
                                }else {
                                    checkReward();

                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd(Response<HttpData<CheatInfo>> response) {
                        super.onEnd(response);
                        loadDismiss();
                    }

                });
                liteHttp.perform(cheatInfoRequest);
            }
        };
        // A separate thread is needed because perform blocks until each request completes.
        new Thread(runnable).start();
    }

    /**
     * Asks the server about the logged-in user's reward status and then opens the next screen. A
     * code of 430 shows a warning and keeps the user on the splash. Any other code continues to
     * navigation.
     */
    private void checkReward() {
        CheckRewardRequest checkRewardRequest = new CheckRewardRequest(this);
        checkRewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                int code = response.getResult().code;
                LogUtils.loge(code + "");
                if(code == 430){
                    Warning(response.getResult().msg);
                    return;
                }
                // This reads back the Taku JSON stored by loaddata. If that step stored nothing,
                // the default "" is parsed, and in that case the routine screens below are chosen
                // unless toBean returns an object with a non-empty openScreen.
                String taKuConfig = SPUtils.get(BaseEnum.TakuConfig.getKey(), "");
                TakuInfo takuInfo = JsonUtils.toBean(taKuConfig,TakuInfo.class);
                // An open-screen ad is used only when openAdjust is off and the stored Taku config
                // has a non-empty openScreen. In that case the app goes to SplashGmActivity with
                // no transition animation.
                if(!AppConfig.openAdjust && takuInfo != null && StrUtil.isNotEmpty(takuInfo.getOpenScreen())){
                    LogUtils.loge(takuInfo.getOpenScreen());
                    sendIntent(SplashActivity.this, SplashGmActivity.class);
                    overridePendingTransition(0, 0);
                    finish();
                }else{
                    // SWITCH_APP chooses between the two main screens, GeneralActivity and
                    // GameActivity, and this activity finishes after either start.
                    if (AppConfig.SWITCH_APP) {
                        sendIntent(SplashActivity.this, GeneralActivity.class);
                    }else {
                        sendIntent(SplashActivity.this, GameActivity.class);
                    }
                    finish();
                }
            }
        });
        liteHttp.executeAsync(checkRewardRequest);
    }

    /**
     * Shows a dialog telling the user when their account deletion was requested. Confirm continues
     * to login or the main screen, depending on the stored token, and the other button closes the
     * app screen. Only time goes into the text.
     */
    private void showWithdraw(String time,String logout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_logout_time, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.tv_web)).setText("您已于"+time+"申请注销账户15天内可以申请");

        // Confirm uses the same token rule as the risk step, with SWITCH_APP choosing the main
        // screen when a token exists, and finishes in either case.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPUtils.get(BaseEnum.Authorization.getKey(), "");
                if(StrUtil.isEmpty(token)){
                    sendIntent(SplashActivity.this, WXEntryActivity.class);
                }else{
                    if (AppConfig.SWITCH_APP) {
                        sendIntent(SplashActivity.this, GeneralActivity.class);
                    }else {
                        sendIntent(SplashActivity.this, GameActivity.class);
                    }
                }
                finish();
            }
        });

        // Declining finishes the splash without opening any other screen.
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null) alertDialog.dismiss();
                finish();
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows the non-cancelable privacy dialog with clickable agreement links. Agreeing restarts
     * the launch with loadVersion. Declining finishes the activity, so the app cannot go further
     * without consent.
     */
    private void showPrivacyProtection() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_privacy_protection,null);
        builder.setView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        SpannableString spannableString = getSpannableString();
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialogPrivacyProtection != null) alertDialogPrivacyProtection.dismiss();
                // Restarting from loadVersion repeats the version and login checks. Because the
                // flag is set to false just below, the login check then goes on to initData
                // instead of showing this dialog again.
                loadVersion();
                //是否显示弹框
                SPUtils.Init("ISSHOW");
                // Written to the ISSHOW store, the same one loadVersion reads, and the Setting
                // store is reselected afterwards so that other SPUtils calls are unaffected.
                SPUtils.put("show",false);
                SPUtils.Init(BaseEnum.Setting.getKey());
            }
        });

        // Declining does not save the flag, so the dialog appears again on the next launch.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialogPrivacyProtection != null) alertDialogPrivacyProtection.dismiss();
                finish();
            }
        });


        alertDialogPrivacyProtection = builder.create();
        alertDialogPrivacyProtection.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialogPrivacyProtection.setCancelable(false);
        alertDialogPrivacyProtection.show();

    }

    /**
     * Builds the consent text with two clickable ranges found by fixed character offsets. Any edit
     * to the text before or inside the bracketed titles means both span ranges must be recounted.
     */
    private SpannableString getSpannableString() {

        // Counting from 0, 《 is at index 15 and the first title's 》 is at index 20. 及 is at 21,
        // the second title runs from 22 to 27, and these positions give the span bounds below.
        SpannableString string = new SpannableString("请您在使用我们的服务前仔细阅读《用户协议》及《隐私政策》请您知悉，您同意隐私政策伐代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。");

        ClickableSpan yhxy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sendIntent("用户协议","yhxy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.home));
                ds.setUnderlineText(true);
            }
        };
        // The end index is exclusive, so 15 to 21 covers 《用户协议》, six characters including both
        // brackets.
        string.setSpan(yhxy,15,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan yszc = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sendIntent("隐私政策","yszc");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.home));
                ds.setUnderlineText(true);
            }
        };
        // 22 to 28 covers 《隐私政策》 in the same way. Because the span is EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge does not become part of the link.
        string.setSpan(yszc,22,28,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Opens WebViewActivity with a display name and a tag ("yhxy" or "yszc" from the consent
     * links), which that screen receives as the extras "name" and "tag". This overload differs
     * from the sendIntent(activity, class) calls used for navigation.
     */
    private void sendIntent(String name,String tag) {
        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
        intent.putExtra("tag",tag);
        intent.putExtra("name",name);
        startActivity(intent);
    }
}
