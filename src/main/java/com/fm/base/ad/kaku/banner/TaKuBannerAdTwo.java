/*
 * Loads one shared AnyThink banner for the second slot, puts it into a caller-supplied container
 * and makes that container visible. Each load creates a fresh ATBannerView with this object as its
 * listener. The SDK reports back through onBannerLoaded, which shows the banner only when it is
 * ready. onBannerClose detaches it. Since the view and container fields are replaced on each load,
 * callbacks and destroy act on the latest request.
 */
package com.fm.base.ad.kaku.banner;

import android.content.Context;
import android.view.View;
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
 * 当前位置可广告TaKu的Banner第二个广告位
 */
public class TaKuBannerAdTwo implements ATBannerExListener {

    /**
     * Lazily set by getInstance. It is volatile so the double-checked write is published to other
     * threads fully constructed.
     */
    private static volatile TaKuBannerAdTwo instance;
    private ATBannerView mBannerView;

    private ViewGroup viewGroup;


    private TaKuBannerAdTwo() {
    }

    public static synchronized TaKuBannerAdTwo getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuBannerAdTwo.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuBannerAdTwo();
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
        // Saved because the banner is added only later, in onBannerLoaded. A null container means
        // a ready banner is never attached.
        this.viewGroup = viewGroup;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(positionId);

        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Matches the screen width in pixels, for example 1080 on a 1080-pixel display, while the
        // height follows the ad content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setBannerAdListener(this);
        //设置广告收益回调监听
        mBannerView.setAdRevenueListener(new AdRevenueListenerImpl(context, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue()));
        // Issued after every listener and layout setting, so the callbacks find them in place.
        mBannerView.loadAd();
    }


    /**
     * 销毁广告
     */
    public void destroy() {
        // The guard covers a destroy before any load. Only the view from the last load is
        // released.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onBannerLoaded() {
        //获取banner的广告准出状态，isReady表示是否可以展示
        if (!mBannerView.checkAdStatus().isReady()) {
            // If the ad is not ready, neither the container's children nor its visibility change.
            return;
        }

        // Clearing first keeps a single banner in the slot. It also stops addView from throwing if
        // this view is still a child of the container.
        if (ObjectUtil.isNotNull(viewGroup)) {
            //先移除以前的广告
            viewGroup.removeAllViews();
            //添加到布局上并显示容器
            viewGroup.addView(mBannerView);
            // The container becomes visible only once a ready banner is inside it. onBannerClose
            // removes the banner but leaves the container visible.
            viewGroup.setVisibility(View.VISIBLE);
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
        // Uses the view's actual parent, so removal works even if the banner was placed elsewhere.
        // The null checks make a repeat close do nothing.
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
