/*
 * Keeps one shared instance that loads an AnyThink banner into a caller-supplied container and
 * later removes or releases it. load builds a fresh ATBannerView, registers this object as its
 * listener, and starts the request. The SDK then calls onBannerLoaded, which attaches the view
 * only once the ad reports ready. Each load replaces the stored view and container, so later
 * callbacks and destroy act on the most recent pair.
 */
package com.fm.base.ad.kaku.banner;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;

/**
 * 卡库banner广告1 - 顶部广告
 */
public class TaKuBannerAdOneTop implements ATBannerExListener {

    /**
     * Created lazily by getInstance. It is volatile so that, with the double check, other threads
     * see the instance only once it is fully built.
     */
    private static volatile TaKuBannerAdOneTop instance;
    private ATBannerView mBannerView;
    private String token;
    private ViewGroup viewGroup;


    private TaKuBannerAdOneTop() {
    }

    public static synchronized TaKuBannerAdOneTop getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdOneTop.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdOneTop();
                }
            }
        }
        return instance;
    }

    /**
     * 设置token标识
     *
     * @param token 标识
     */
    public void setToken(String token) {
        this.token = token;
    }


    /**
     * 加载广告
     *
     * @param context       上下文环境
     * @param positionId    广告位id
     * @param viewGroup     广告容器
     */
    public void load(Context context, String positionId, ViewGroup viewGroup) {
        destroy();
        // Stored for onBannerLoaded, which runs later. A second load with another container
        // changes where the next ready banner is placed.
        this.viewGroup = viewGroup;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(positionId);

        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width in pixels, for example 1080 on a 1080-pixel-wide display.
        // The height wraps the ad, so the banner spans the screen whatever the container's own
        // width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(this);
        //设置广告收益回调监听
        mBannerView.setAdRevenueListener(new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue()));
        // Called last so the placement, layout, listener and revenue listener are all set before
        // the SDK can call back.
        mBannerView.loadAd();
    }


    /**
     * 销毁广告
     */
    public void destroy() {
        // The null check lets destroy run before any load. Only the view from the latest load is
        // reached.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        //获取banner的广告准出状态，isReady表示是否可以展示
        if (!mBannerView.checkAdStatus().isReady()) {
            // If the ad is not ready, the container is left exactly as it was.
            return;
        }

        // removeAllViews clears any earlier banner and also detaches this view if it is already a
        // child here, because addView throws for a child that still has a parent.
        if (ObjectUtil.isNotNull(viewGroup)) {
            //先移除以前的广告
            viewGroup.removeAllViews();
            //添加到布局上, viewGroup添加view，此为顶部广告
            viewGroup.addView(mBannerView);
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // Only a fixed debug message is logged. The error details are dropped and the container
        // keeps whatever it showed.
        Log.d("TAG", "onBannerFailed: ");

    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        // Detaches the banner from whatever parent it has, not only the stored container. The null
        // checks make a close before load, or a repeated close, do nothing.
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
    }

    @Override
    public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
    }
}
