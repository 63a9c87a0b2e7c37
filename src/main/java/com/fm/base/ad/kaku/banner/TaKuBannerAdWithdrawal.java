/*
 * Loads and shows one shared AnyThink banner in a container chosen by the caller, for the
 * withdrawal screen's slot. load creates a new ATBannerView per call, sets it to full screen width
 * and makes this object its listener before requesting. onBannerLoaded attaches the view only once
 * it is ready, and onBannerClose removes it. Every load overwrites the stored view and container,
 * so later callbacks and destroy concern only the latest request.
 */
package com.fm.base.ad.kaku.banner;

import android.content.Context;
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
 * 当前位置可广告TaKu的Banner用来提现使用
 */
public class TaKuBannerAdWithdrawal implements ATBannerExListener {

    /**
     * Set once by getInstance. It is volatile so other threads never see a partly built instance
     * through the double check.
     */
    private static volatile TaKuBannerAdWithdrawal instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdWithdrawal() {
    }

    public static synchronized TaKuBannerAdWithdrawal getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdWithdrawal.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdWithdrawal();
                }
            }
        }
        return instance;
    }

    /**
     * 加载广告
     *
     * @param context    上下文环境
     * @param positionId 广告位id
     * @param viewGroup  广告容器
     */
    public void load(Context context, String positionId, ViewGroup viewGroup) {
        destroy();
        // Needed later by onBannerLoaded. The container from the most recent load is where a ready
        // banner goes.
        this.viewGroup = viewGroup;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(positionId);

        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width equals the screen's pixel width, for example 1440 on a 1440-pixel-wide device. The
        // height is left to wrap the ad.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(this);
        //设置广告收益回调监听
        mBannerView.setAdRevenueListener(new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue()));
        // Must follow the listener and layout setup, so the SDK callbacks find them configured.
        mBannerView.loadAd();
    }


    /**
     * 销毁广告
     */
    public void destroy() {
        if (mBannerView != null) {
            // Releases only the view created by the latest load. The guard allows destroy before
            // any load.
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        //获取banner的广告准出状态，isReady表示是否可以展示
        if (!mBannerView.checkAdStatus().isReady()) {
            // A not-ready result leaves the container untouched, including any banner shown
            // earlier.
            return;
        }

        // removeAllViews runs first so the slot holds one banner. It also keeps addView from
        // throwing when this view is already a child.
        if (ObjectUtil.isNotNull(viewGroup)) {
            //先移除以前的广告
            viewGroup.removeAllViews();
            //添加到布局上
            viewGroup.addView(mBannerView);
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        // Detaches the banner from its real parent. It does nothing if no load happened or the
        // banner was already removed.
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
