/*
 * Runs one shared native ad slot, drawing into a container the caller supplies and supporting
 * self-rendered and template ads. loadAd creates the loader and begins fetching. showAd renders a
 * cached ad immediately, or, if none is ready, sets loadFailFlag and fetches again so the load
 * callback renders the ad once it arrives. Every render fires a request for the next ad to refill
 * the cache. Unlike the plain close handling, the close callback here checks the container for
 * null before hiding it. The container still has to be set before the first render, because the
 * self-render view is found inside it.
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

public class TaKuNativeAdOneCW {
    private static volatile TaKuNativeAdOneCW instance;

    private TaKuNativeAdOneCW() {
    }

    private ATNative atNative;
    private Context context;
    private ATNativeAdView mATNativeAdView;
    private View mSelfRenderView;
    private NativeAd mNativeAd;
    private String token;
    private boolean loadFailFlag = false;

    private static String TAG = TaKuNativeAdOneCW.class.getSimpleName();

    /**
     * Single instance created lazily, guarded by the method lock and a recheck under the class
     * lock.
     */
    public static synchronized TaKuNativeAdOneCW getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdOneCW.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdOneCW();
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
                // Renders only loads that follow an unready showAd. Example: showAd sets the flag
                // and requests; this load clears it and renders; the refill load started inside
                // showNativeAd sees the flag false and stays in the cache.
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
        // Requested before the null check, so a refill is started on every call, including when
        // getNativeAd yields nothing.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            //First time to set a NativeAd can skip NativeAd.destory();
            if (this.mNativeAd != null) {
                mNativeAd.destory();
            }
            if (mSelfRenderView == null) {
                // Cached after the first lookup, until setmATNativeAdView sets another container.
                mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            }
            this.mNativeAd = nativeAd;

            ATNativeDislikeListener mDislikeListener = new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.logi("native ad onAdCloseButtonClick");
                    // Null check so a close that arrives after the container is cleared does
                    // nothing instead of hiding a view.
                    if (mATNativeAdView != null) {
                        mATNativeAdView.setVisibility(View.GONE);
                    }
                }
            };
            nativeAd.setDislikeCallbackListener(mDislikeListener);
            // Reports revenue with the AD_INFORMATION_FLOW position key and value.
            nativeAd.setAdRevenueListener(new AdRevenueListenerImpl(this.context, AdPositionEnum.AD_INFORMATION_FLOW.getKey(), AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            mATNativeAdView.setVisibility(View.VISIBLE);
            if (!nativeAd.isNativeExpress()) { //BaseAd Rendering
                nativePrepareInfo = new ATNativePrepareInfo();
                // Binds the ad material into the cached self-render view, passing the new prepare
                // info along for prepare.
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
     * Set on the self-render path, cleared on the template path and shared with the final prepare
     * call.
     */
    ATNativePrepareInfo nativePrepareInfo;
}
