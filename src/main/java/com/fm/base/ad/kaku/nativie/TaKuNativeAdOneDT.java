/*
 * Controls one shared native ad slot that renders into a container set by the caller, for both
 * self-rendered and template ads. loadAd stores the context and, when the context is non-null,
 * builds the loader and requests. showAd renders a ready ad straight away; otherwise it sets
 * loadFailFlag and requests again, so the load callback renders the ad as it arrives. Each render
 * requests the next ad so one is waiting for the following showAd. Visibility changes on the
 * container are guarded against null, but the self-render view lookup still needs the container
 * set before the first render.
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

public class TaKuNativeAdOneDT {
    private static volatile TaKuNativeAdOneDT instance;

    private TaKuNativeAdOneDT() {
    }

    private ATNative atNative;
    private Context context;
    private ATNativeAdView mATNativeAdView;
    private View mSelfRenderView;
    private NativeAd mNativeAd;
    private String token;
    private boolean loadFailFlag = false;

    private static String TAG = TaKuNativeAdOneDT.class.getSimpleName();

    /**
     * Lazily builds the only instance; the synchronized method and the class-lock recheck keep it
     * single.
     */
    public static synchronized TaKuNativeAdOneDT getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuNativeAdOneDT.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuNativeAdOneDT();
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String placementId) {
        this.context = context;
        // A null context is stored but no loader is built, so any loader from an earlier call is
        // kept, and with none showAd returns early.
        if (context == null) return;
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Acts only after showAd found nothing ready. Trace: showAd sets the flag and
                // requests; this load clears it and renders; the refill request from showNativeAd
                // later loads with the flag false and is just cached.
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

    public void destory() {
        // Releases the ad currently held, if any.
        if (this.mNativeAd != null) {
            mNativeAd.destory();
        }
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
        // Issued before the null check, so the cache is refilled whether or not an ad was taken.
        atNative.makeAdRequest();
        if (nativeAd != null) {
            //First time to set a NativeAd can skip NativeAd.destory();
            if (this.mNativeAd != null) {
                mNativeAd.destory();
            }
            if (mSelfRenderView == null) {
                // Found once by R.id.ad in the container and reused until setmATNativeAdView sets
                // another container.
                mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            }
            this.mNativeAd = nativeAd;

            ATNativeDislikeListener mDislikeListener = new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.logi("native ad onAdCloseButtonClick");
                    // Hides the container only when one is set; the ad itself stays alive.
                    if (mATNativeAdView != null) {
                        mATNativeAdView.setVisibility(View.GONE);
                    }
                }
            };
            nativeAd.setDislikeCallbackListener(mDislikeListener);
            // Revenue is attributed to the AD_INFORMATION_FLOW position key and value.
            nativeAd.setAdRevenueListener(new AdRevenueListenerImpl(this.context, AdPositionEnum.AD_INFORMATION_FLOW.getKey(), AdPositionEnum.AD_INFORMATION_FLOW.getValue()));

            // Showing is skipped when no container is set, but the render and prepare calls
            // below still receive that container.
            if (mATNativeAdView != null) {
                mATNativeAdView.setVisibility(View.VISIBLE);
            }
            if (!nativeAd.isNativeExpress()) { //BaseAd Rendering
                nativePrepareInfo = new ATNativePrepareInfo();
                // The ad's material is bound into the self-render view with the new prepare info.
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

    public void setmATNativeAdView(ATNativeAdView mATNativeAdView) {
        this.mATNativeAdView = mATNativeAdView;
        mSelfRenderView = null;
    }


    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Assigned on the self-render path, cleared on the template path and read by prepare for every
     * ad.
     */
    ATNativePrepareInfo nativePrepareInfo;
}
