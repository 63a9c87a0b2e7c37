/*
 * Splash screen that prepares the window, then sends a check request and uses stored state to
 * decide whether to show a splash ad before moving on. On success it reads the stored
 * authorization string. When that string is empty it leaves at once through onAdClose; otherwise
 * it parses the stored ad config JSON and loads the open-screen ad into llShow, with this activity
 * as the ad's callback. Both onError and onAdClose dismiss the loading dialog, open
 * GeneralActivity or GameActivity according to AppConfig.SWITCH_APP, and finish, so the splash
 * does not stay on the back stack.
 */
package com.fm.activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.fm.base.BaseActivity;
import com.fm.base.ad.inter.RewardAdSplasInter;
import com.fm.base.ad.kaku.TaKuSplashAd;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public class SplashGmActivity extends BaseActivity implements RewardAdSplasInter {

    /**
     * Container the splash ad is drawn into. It is assigned in initView and handed to the ad
     * loader in checkReward, so it must be set before the check request succeeds.
     */
    private FrameLayout llShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.a_activity_splash_gm);
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).init();
        AppManager.getAppManager().addActivity(this);
        // 设置图片背景
        if (BuildConfig.isShow) {
            View im_bg = findViewById(R.id.im_bg);
            // findViewById returns null when the layout has no im_bg view, so the guard avoids a
            // crash for layouts without the image.
            if (im_bg != null) {
                im_bg.setVisibility(View.VISIBLE);
            }
        }
        LogUtils.init(this);

        TextView tvAppInfo = findViewById(R.id.app_info);
        tvAppInfo.setText("1.0.0-1000-1");

        // 状态栏颜色 防止遮挡
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Started last, after the window setup; everything that follows happens in the request
        // callbacks and the ad callbacks below.
        checkReward();
    }

    @Override
    public void initView() {
        super.initView();

        llShow = findViewById(R.id.ll_show);

    }

    @Override
    public void onError() {
        LogUtils.loge("onError");
        // An ad failure takes the same exit as a normal close, so a failed ad still leads to the
        // next screen.
        loadDismiss();
        if (AppConfig.SWITCH_APP) {
            sendIntent(this, GeneralActivity.class);
        } else {
            sendIntent(this, GameActivity.class);
        }
        finish();
    }

    @Override
    public void onAdClose() {
        loadDismiss();
        if (AppConfig.SWITCH_APP) {
            sendIntent(this, GeneralActivity.class);
        } else {
            sendIntent(this, GameActivity.class);
        }
        finish();
    }

    @Override
    public void closeAlert() {
        // Skips the dismiss once the activity is finishing or destroyed, because its window is
        // then going away.
        if (!isFinishing() && !isDestroyed()) {
            loadDismiss();
        }

    }

    /**
     * 验证gm
     */
    private void checkReward() {

        // The response body is not inspected, so any successful reply moves on to the ad step. The
        // loading dialog shown in onStart is closed by onError, onAdClose or closeAlert.
        CheckRewardRequest request = new CheckRewardRequest(this);
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<Object>> request) {
                super.onStart(request);
                loading();
            }

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                String token = SPUtils.get(BaseEnum.Authorization.getKey(), "");
                // An empty authorization value skips the ad and goes straight to the next screen
                // through onAdClose.
                if (StrUtil.isNotEmpty(token)) {
                    TaKuSplashAd taKuSplashAd = TaKuSplashAd.getInstance();
                    taKuSplashAd.setmActivity(SplashGmActivity.this);
                    String takuConfigString = SPUtils.get(BaseEnum.TakuConfig.getKey(), "");
                    TakuInfo takuConfig = JsonUtils.toBean(takuConfigString, TakuInfo.class);
                    // The ad config is stored as a JSON string; when it does not parse to a
                    // TakuInfo, no ad is loaded.
                    if (takuConfig != null) {
                        String openScreen = takuConfig.getOpenScreen();
                        // This activity is passed both as host and as the RewardAdSplasInter
                        // listener, so the ad's outcome comes back through onError, onAdClose and
                        // closeAlert.
                        taKuSplashAd.load(SplashGmActivity.this, openScreen, SplashGmActivity.this, llShow);
                    }
                } else {
                    onAdClose();
                }

            }


            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);
                // A failed check takes the same exit as a failed ad.
                onError();
            }

            @Override
            public void onEnd(Response<HttpData<Object>> response) {
                super.onEnd(response);
            }
        });
        liteHttp.executeAsync(request);
    }

}
