/*
 * Manages one shared native ad slot that draws into a caller-supplied container and handles both
 * self-rendered and template ads. loadAd builds the loader and starts a request. showAd either
 * renders the cached ad at once or, when none is ready, sets loadFailFlag and requests again so
 * the load callback renders the ad when it arrives. Each render requests the next ad straight
 * away, which keeps the cache filled for the next showAd. setmATNativeAdView must be called before
 * the first render, because the self-render view is looked up inside that container.
 */
package com.fm.base.ad.kaku.nativie;

import android.content.Context;
import android.view.View;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.ADUtils;
import com.fm.base.utils.LogUtils;
import com.soldevo.zfx.R;

public class TaKuNativeAdCate {
    private static volatile TaKuNativeAdCate instance;

    private TaKuNativeAdCate() {
    }

    private ATNative atNative;
    private Context context;
    private ATNativeAdView mATNativeAdView;
    private View mSelfRenderView;
    private NativeAd mNativeAd;
    private String token;
    private boolean loadFailFlag = false;

    private static String TAG = TaKuNativeAdCate.class.getSimpleName();

    /**
     * Lazily creates the single instance under both the method lock and the class lock.
     */
    public static synchronized TaKuNativeAdCate getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdCate.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdCate();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // A load is rendered only when it follows a showAd that found nothing ready.
                // Example: showAd sets the flag and requests; this callback clears the flag and
                // renders. The refill request made in showNativeAd then finishes with the flag
                // false, so that ad just stays cached.
                if (!loadFailFlag) return;
                loadFailFlag = false;
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.logi("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        atNative.makeAdRequest();
    }

    public void showAd() {
        if (atNative == null) {
            return;
        }

        ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
        if (!atAdStatusInfo.isReady()) {
            //No Ad available for placement id
            loadFailFlag = true;
            atNative.makeAdRequest();
            return;
        }
        showNativeAd();
    }

    private void showNativeAd() {
        NativeAd nativeAd = atNative.getNativeAd();
        // The next ad is requested right after taking the current one, before the null check, so
        // the cache refills even when getNativeAd returns nothing.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            //First time to set a NativeAd can skip NativeAd.destory();
            if (this.mNativeAd != null) {
                mNativeAd.destory();
            }
            if (mSelfRenderView == null) {
                // Looked up once inside the container and reused for every later ad until
                // setmATNativeAdView sets another container.
                mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            }
            this.mNativeAd = nativeAd;

            ATNativeDislikeListener mDislikeListener = new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.logi("native ad onAdCloseButtonClick");
                    // Closing only hides the container; the ad is not destroyed here.
                    mATNativeAdView.setVisibility(View.GONE);
                }
            };
            nativeAd.setDislikeCallbackListener(mDislikeListener);
            // Revenue for this slot is reported under the AD_INFORMATION_FLOW position key and
            // value.
            nativeAd.setAdRevenueListener(new AdRevenueListenerImpl(this.context, AdPositionEnum.AD_INFORMATION_FLOW.getKey(), AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            mATNativeAdView.setVisibility(View.VISIBLE);
            if (!nativeAd.isNativeExpress()) { //BaseAd Rendering
                nativePrepareInfo = new ATNativePrepareInfo();
                // The ad's material is bound into the self-render view together with the freshly
                // created prepare info.
                ADUtils.bindSelfRenderView(this.context, mNativeAd.getAdMaterial(), mSelfRenderView, nativePrepareInfo);

                mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
            } else { //Template Rendering
                nativePrepareInfo = null;
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            // Template ads are prepared with no prepare info, self-rendered ones with their own.
            mNativeAd.prepare(mATNativeAdView, nativePrepareInfo);
        }
    }

    public void destory() {
        if (this.mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
        mSelfRenderView = null;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Package-private and shared between the rendering branches and the final prepare call;
     * created on the self-render path and cleared on the template path.
     */
    ATNativePrepareInfo nativePrepareInfo;
}
