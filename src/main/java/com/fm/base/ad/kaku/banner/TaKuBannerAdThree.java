/*
 * Loads and shows one shared AnyThink banner for the third slot in a container given by the
 * caller. load creates a new ATBannerView for each request and makes this object its listener.
 * onBannerLoaded places the view once the SDK reports it ready, and onBannerClose takes it down
 * again. The view and container fields are overwritten on every load, so callbacks and destroy
 * follow the latest request.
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
 * 当前位置可广告TaKu的Banner第三个广告位
 */
public class TaKuBannerAdThree implements ATBannerExListener {

    /**
     * Created once by getInstance. It is volatile so the double-checked assignment is seen fully
     * built by other threads.
     */
    private static volatile TaKuBannerAdThree instance;
    private ATBannerView mBannerView;
    private ViewGroup viewGroup;

    private TaKuBannerAdThree() {
    }

    public static synchronized TaKuBannerAdThree getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdThree.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdThree();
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
        // Kept for the later onBannerLoaded callback. Passing a different container on the next
        // load moves where the banner will appear.
        this.viewGroup = viewGroup;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(positionId);

        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Sized to the display width in pixels, for example 720 on a 720-pixel-wide screen, with
        // the height wrapping the ad.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(this);
        //设置广告收益回调监听
        mBannerView.setAdRevenueListener(new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue()));
        // Starts the request only after the listener and layout are set, so no callback arrives
        // before they exist.
        mBannerView.loadAd();
    }


    /**
     * 销毁广告
     */
    public void destroy() {
        // This does nothing when load was never called. Otherwise it releases only the most
        // recently created view.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        //获取banner的广告准出状态，isReady表示是否可以展示
        if (!mBannerView.checkAdStatus().isReady()) {
            // Skipping here leaves any banner already shown in place.
            return;
        }

        // The container is emptied first so that only one banner shows. This also avoids the
        // exception addView throws when the view is still attached to it.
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
        // Removes the view from its current parent. The checks make the call harmless before any
        // load or after an earlier close.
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
