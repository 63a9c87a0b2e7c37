/*
 * Reports the revenue of each paid ad impression to the server and runs two background checks on
 * the app and device each time a payment arrives. The ad classes create one instance per ad,
 * passing the position code and number from AdPositionEnum, and register it with the SDK as the
 * revenue listener. When the SDK calls onAdRevenuePaid, both checks and the SecondaryRequest are
 * queued on the shared LiteHttp client. All three run asynchronously, so neither check holds back
 * or cancels the revenue report.
 */
package com.fm.base.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.fm.base.enums.HttpEnum;
import com.fm.base.request.CheckRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.SecondaryRequest;
import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.soldevo.zfx.wxapi.WXEntryActivity;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public class AdRevenueListenerImpl implements ATAdRevenueListener {

    /**
     * 标签
     */
    public static final String TAG = AdRevenueListenerImpl.class.getSimpleName();

    /**
     * 上下文
     */
    private Context context;

    /**
     * 广告位
     */
    private int arsPosition;

    /**
     * 广告位编码
     */
    private String arsPositionCode;

    /**
     * 虚拟包验证
     */
    private VirtualApkCheckUtil virtualApkCheckUtil;

    /**
     * 设备id生成工具
     */
    private DeviceUtils deviceUtils;

    /**
     * 风控
     */
    private RiskUtils riskUtils;

    /**
     * 网络请求
     */
    private LiteHttp liteHttp;

    /**
     * 私有化构造函数
     */
    private AdRevenueListenerImpl() {

    }

    /**
     * 广告收益上报
     *
     * @param context
     */
    public AdRevenueListenerImpl(Context context, String arsPositionCode, int arsPosition) {
        // The context is kept for the redirect in checkReward, which finishes it and starts the
        // next screen only when it is an Activity.
        this.context = context;
        this.arsPositionCode = arsPositionCode;
        this.arsPosition = arsPosition;
        // The helpers come from process-wide instances, so every listener shares them and the same
        // LiteHttp client.
        virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        deviceUtils = DeviceUtils.getInstance();
        riskUtils = RiskUtils.getInstance();
        liteHttp = HttpUtils.getLiteHttp(context);
    }

    @Override
    public void onAdRevenuePaid(ATAdInfo adInfo) {

        // A null info skips both the checks and the revenue report.
        if (ObjectUtil.isNotNull(adInfo)) {

            // 检测虚拟包
            checkReward();

            // 收益上报
            Double setSPecific = adInfo.getPublisherRevenue().doubleValue() * 10000d;
            Integer networkFirmId = adInfo.getNetworkFirmId();

            // The request is built from the full ad info plus this listener's position code and
            // number; its response is not observed here.
            SecondaryRequest request = new SecondaryRequest(adInfo, arsPositionCode, arsPosition);
            liteHttp.executeAsync(request);
        }

    }

    /**
     * 虚拟包验证
     */
    private void checkReward() {

        // 检测
        CheckRequest checkRequest = new CheckRequest();
        // The check only reacts when the reply carries the DisableApp code, showing a warning with
        // the server message; every other code is ignored.
        checkRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);

                if (data.code == HttpEnum.DisableApp.getCode()) {
                    // 警告
                    CheckUtils.Warning(data.msg);
                }
            }
        });
        liteHttp.executeAsync(checkRequest);
        //虚拟包验证
        CheckRewardRequest checkRewardRequest = new CheckRewardRequest(context);
        checkRewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<Object>> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                // Any result code other than 200 counts as a failed check: an Activity context is
                // finished and WXEntryActivity opens with the server message under the "response"
                // extra. A non-Activity context gets no redirect.
                if (response.getResult().code != HttpEnum.Success.getCode()) {
                    if (AdRevenueListenerImpl.this.context instanceof Activity) {
                        //关闭当前页面
                        ((Activity) AdRevenueListenerImpl.this.context).finish();
                        //跳转到自定义的Activity
                        Intent intent = new Intent(AdRevenueListenerImpl.this.context, WXEntryActivity.class);
                        intent.putExtra("response", response.getResult().msg);
                        AdRevenueListenerImpl.this.context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);

            }

            @Override
            public void onEnd(Response<HttpData<Object>> response) {
                super.onEnd(response);
            }
        });
        // The two checks are queued independently, so their callbacks may arrive in either order.
        liteHttp.executeAsync(checkRewardRequest);
    }
}
