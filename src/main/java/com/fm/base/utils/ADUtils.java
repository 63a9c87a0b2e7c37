/*
 * Fills a self-rendered native ad layout from an ATNativeMaterial and registers the filled views
 * with an ATNativePrepareInfo. Each material field is checked in turn: a present value is bound to
 * its view, recorded on the prepare info and usually added to the click list, while an absent one
 * hides its view. The media area is sized from the screen width and the material's main image
 * size. dip2px supplies every dp-to-pixel size, including padding, the media width margin and the
 * ad-choice area.
 */
package com.fm.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.fm.base.view.MutiImageView;
import com.soldevo.zfx.R;

import java.util.ArrayList;
import java.util.List;

public class ADUtils {

    //广告自定义布局适配方法
    public static void bindSelfRenderView(Context context, ATNativeMaterial nativeMaterial, View nativeView, ATNativePrepareInfo nativePrepareInfo) {
        // 5dp on every side; the 10dp subtracted from the screen width below equals this left plus
        // right padding.
        int padding = dip2px(context, 5f);

        // A null nativeView makes the whole call a no-op, so the prepare info is left untouched.
        if (nativeView != null) {
            nativeView.setVisibility(View.VISIBLE);
            nativeView.setPadding(padding, padding, padding, padding);

            // Precondition: the layout must contain every id looked up here, since each result is
            // used later without a null check.
            TextView titleView = nativeView.findViewById(R.id.native_ad_title);
            TextView descView = nativeView.findViewById(R.id.native_ad_desc);
            TextView ctaView = nativeView.findViewById(R.id.native_ad_install_btn);
            TextView adFromView = nativeView.findViewById(R.id.native_ad_from);
            FrameLayout adIconContainer = nativeView.findViewById(R.id.native_ad_image);
            FrameLayout mediaViewContainer = nativeView.findViewById(R.id.native_ad_content_image_area);
            ATNativeImageView adLogoImageView = nativeView.findViewById(R.id.native_ad_logo);
            View closeView = nativeView.findViewById(R.id.native_ad_close);
            FrameLayout shakeViewContainer = nativeView.findViewById(R.id.native_ad_shake_view_container);
            FrameLayout slideViewContainer = nativeView.findViewById(R.id.native_ad_slide_view_container);
            FrameLayout adLogoContainer = nativeView.findViewById(R.id.native_ad_logo_container);

            // The new instance exists only inside this call because the parameter is reassigned
            // locally; callers that need the registrations must pass their own.
            if (nativePrepareInfo == null) {
                nativePrepareInfo = new ATNativePrepareInfo();
            }

            // Collects only the views that were actually filled; it is handed to the prepare info
            // at the very end, so hidden fields never become click targets.
            List<View> clickViews = new ArrayList<>();
            String adTitle = nativeMaterial.getTitle();
            if (!TextUtils.isEmpty(adTitle)) {
                titleView.setText(adTitle);
                nativePrepareInfo.setTitleView(titleView);
                clickViews.add(titleView);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            String adText = nativeMaterial.getDescriptionText();
            if (!TextUtils.isEmpty(adText)) {
                descView.setText(adText);
                nativePrepareInfo.setDescView(descView);
                clickViews.add(descView);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }

            // An SDK-supplied icon view wins over the icon URL. The container is cleared first so
            // binding the same layout again does not stack old icons.
            View adIconView = nativeMaterial.getAdIconView();
            String adIconUrl = nativeMaterial.getIconImageUrl();
            ATNativeImageView imageView = new ATNativeImageView(context);
            adIconContainer.removeAllViews();
            if (adIconView != null) {
                adIconContainer.addView(adIconView);
                nativePrepareInfo.setIconView(adIconView);
                clickViews.add(adIconView);
                adIconContainer.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(adIconUrl)) {
                adIconContainer.addView(imageView);
                imageView.setImage(adIconUrl);
                nativePrepareInfo.setIconView(imageView);
                clickViews.add(imageView);
                adIconContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the surrounding text does
                // not shift when an ad has no icon.
                adIconContainer.setVisibility(View.INVISIBLE);
            }

            String ctaText = nativeMaterial.getCallToActionText();
            if (!TextUtils.isEmpty(ctaText)) {
                ctaView.setText(ctaText);
                nativePrepareInfo.setCtaView(ctaView);
                clickViews.add(ctaView);
                ctaView.setVisibility(View.VISIBLE);
            } else {
                ctaView.setVisibility(View.GONE);
            }

            // The media view takes priority, then a multi-image set, then a single main image URL,
            // and otherwise the area is hidden.
            View mediaView = nativeMaterial.getAdMediaView(mediaViewContainer);
            List<String> imageList = nativeMaterial.getImageUrlList();
            int mainImageHeight = nativeMaterial.getMainImageHeight();
            int mainImageWidth = nativeMaterial.getMainImageWidth();

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Available width is the screen width minus the 10dp of horizontal padding. For
            // example, 1080px at density 2.75 gives 1080 - 28 = 1052.
            int screenWidth = dm.widthPixels - dip2px(context, 10f);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Only a known landscape image keeps its own aspect ratio. For example, 1280x720 with
            // a width of 1052 gives a height of 1052*720/1280 = 591 after integer division.
            if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) { //The picture is horizontal
                int layoutHeight = screenWidth * mainImageHeight / mainImageWidth;
                layoutParams.width = screenWidth;
                layoutParams.height = layoutHeight;
            } else {
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                // Portrait, square or unknown sizes fall back to a 1024:600 box. A width of 1052
                // gives a height of 1052*600/1024 = 616; the multiply runs before the divide so
                // the ratio is not truncated to zero.
                layoutParams.height = screenWidth * 600 / 1024;
            }

            mediaViewContainer.removeAllViews();
            if (mediaView != null) {
                // A view that already has a parent makes addView throw IllegalStateException, so
                // the media view is detached from any previous container first.
                if (mediaView.getParent() != null) {
                    ((ViewGroup)(mediaView.getParent())).removeView(mediaView);
                }

                layoutParams.gravity = Gravity.CENTER;
                mediaView.setLayoutParams(layoutParams);
                // The SDK media view is neither set as the main image nor added to the click list;
                // only the image fallbacks are.
                mediaViewContainer.addView(mediaView, layoutParams);
                mediaViewContainer.setVisibility(View.VISIBLE);
            } else if (imageList != null && imageList.size() > 1) {
                MutiImageView adImgView = new MutiImageView(context);

                adImgView.setImageList(imageList, mainImageWidth, mainImageHeight);
                nativePrepareInfo.setMainImageView(adImgView);
                FrameLayout.LayoutParams mutiParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                mediaViewContainer.addView(adImgView, mutiParams);
                clickViews.add(adImgView);
                mediaViewContainer.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(nativeMaterial.getMainImageUrl())) {
                ATNativeImageView adImgView = new ATNativeImageView(context);

                adImgView.setImage(nativeMaterial.getMainImageUrl());

                // Shares the computed layoutParams, so a single image gets the same landscape or
                // 1024:600 sizing as the media view.
                adImgView.setLayoutParams(layoutParams);

                mediaViewContainer.addView(adImgView, layoutParams);
                nativePrepareInfo.setMainImageView(adImgView);
                clickViews.add(adImgView);

                mediaViewContainer.setVisibility(View.VISIBLE);
            } else {
                mediaViewContainer.removeAllViews();
                mediaViewContainer.setVisibility(View.GONE);
            }

            // An SDK logo view goes into its container. Otherwise the container is hidden and the
            // logo image view tries the ad-choice URL, then the bitmap. The image is cleared when
            // both are missing, so a recycled layout shows no stale logo.
            View adLogoView = nativeMaterial.getAdLogoView();
            if (adLogoView != null) {
                adLogoContainer.setVisibility(View.VISIBLE);
                adLogoContainer.removeAllViews();
                adLogoContainer.addView(adLogoView);
            } else {
                adLogoContainer.setVisibility(View.GONE);

                String choiceAdIconUrl = nativeMaterial.getAdChoiceIconUrl();
                Bitmap adLogo = nativeMaterial.getAdLogo();
                if (!TextUtils.isEmpty(choiceAdIconUrl)) {
                    adLogoImageView.setImage(choiceAdIconUrl);
                    adLogoImageView.setVisibility(View.VISIBLE);
                    nativePrepareInfo.setAdLogoView(adLogoImageView);
                } else if (adLogo != null) {
                    adLogoImageView.setImageBitmap(adLogo);
                    adLogoImageView.setVisibility(View.VISIBLE);
                    nativePrepareInfo.setAdLogoView(adLogoImageView);
                } else {
                    adLogoImageView.setImageBitmap(null);
                    adLogoImageView.setVisibility(View.GONE);
                }
            }

            // The ad-choice area is 40x10dp anchored to the bottom-right corner; at density 3 that
            // is 120x30px.
            FrameLayout.LayoutParams choiceLayoutParams = new FrameLayout.LayoutParams(dip2px(context, 40f), dip2px(context, 10f));
            choiceLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            nativePrepareInfo.setChoiceViewLayoutParams(choiceLayoutParams);

            String fromText = nativeMaterial.getAdFrom();
            if (!TextUtils.isEmpty(fromText)) {
                adFromView.setText(fromText);
                adFromView.setVisibility(View.VISIBLE);
            } else {
                adFromView.setVisibility(View.GONE);
            }
            // Registered even when its text is empty and the view is hidden.
            nativePrepareInfo.setAdFromView(adFromView);

            nativePrepareInfo.setCloseView(closeView);

            // These ids are looked up late but follow the same rule: a non-empty text shows the
            // view, makes it clickable and registers it, and an empty one hides it.
            TextView domainView = nativeView.findViewById(R.id.native_ad_domain);
            TextView warningView = nativeView.findViewById(R.id.native_ad_warning);
            String domainTxt = nativeMaterial.getDomain();
            if (!TextUtils.isEmpty(domainTxt)) {
                domainView.setVisibility(View.VISIBLE);
                domainView.setText(domainTxt);
                clickViews.add(domainView);
                nativePrepareInfo.setDomainView(domainView);
            } else {
                domainView.setVisibility(View.GONE);
            }
            String warningTxt = nativeMaterial.getWarning();
            if (!TextUtils.isEmpty(warningTxt)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(warningTxt);
                clickViews.add(warningView);
                nativePrepareInfo.setWarningView(warningView);
            } else {
                warningView.setVisibility(View.GONE);
            }

            // Runs last so the list holds every view added above.
            nativePrepareInfo.setClickViewList(clickViews);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 5dp at density
     * 2.75 is 13.75 + 0.5 = 14.25, which gives 14.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
