/*
 * Binds the layout_native_self layout, the self-rendered native ad block that other layouts
 * include under the id ad. Its LinearLayout root holds the thirteen views ADUtils fills: title,
 * description, call-to-action, source, domain and warning texts, the icon, media, logo, shake and
 * slide containers, the ad-choice logo image and the close view. inflate builds the tree and hands
 * it to bind, which resolves the views by ID in field order and throws on the first one missing,
 * so a returned binding never holds a null view.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.soldevo.zfx.R;

public final class LayoutNativeSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View because the layout declares it as one; ADUtils only registers it as the
   * close view and never casts it further.
   */
  @NonNull
  public final View nativeAdClose;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final TextView nativeAdDomain;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final FrameLayout nativeAdImage;

  @NonNull
  public final TextView nativeAdInstallBtn;

  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdLogoContainer;

  @NonNull
  public final FrameLayout nativeAdShakeViewContainer;

  @NonNull
  public final FrameLayout nativeAdSlideViewContainer;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView nativeAdWarning;

  private LayoutNativeSelfBinding(@NonNull LinearLayout rootView, @NonNull View nativeAdClose,
      @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeAdDesc,
      @NonNull TextView nativeAdDomain, @NonNull TextView nativeAdFrom,
      @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn,
      @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer,
      @NonNull FrameLayout nativeAdShakeViewContainer,
      @NonNull FrameLayout nativeAdSlideViewContainer, @NonNull TextView nativeAdTitle,
      @NonNull TextView nativeAdWarning) {
    this.rootView = rootView;
    this.nativeAdClose = nativeAdClose;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdDomain = nativeAdDomain;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdImage = nativeAdImage;
    this.nativeAdInstallBtn = nativeAdInstallBtn;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdLogoContainer = nativeAdLogoContainer;
    this.nativeAdShakeViewContainer = nativeAdShakeViewContainer;
    this.nativeAdSlideViewContainer = nativeAdSlideViewContainer;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdWarning = nativeAdWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; addView attaches the root afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_native_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeSelfBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run in field order. Example: an included block that lacks native_ad_domain and
    // native_ad_warning reports native_ad_domain only.
    missingId: {
      id = R.id.native_ad_close;
      View nativeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdClose == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_domain;
      TextView nativeAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDomain == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      FrameLayout nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      id = R.id.native_ad_install_btn;
      TextView nativeAdInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstallBtn == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      // Cast on assignment: a view with this ID of another class throws ClassCastException
      // rather than the missing-view exception.
      ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_logo_container;
      FrameLayout nativeAdLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogoContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_shake_view_container;
      FrameLayout nativeAdShakeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdShakeViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_slide_view_container;
      FrameLayout nativeAdSlideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSlideViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_warning;
      TextView nativeAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdWarning == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the include in the host layout keeps the root's type and
      // only replaces its id with ad.
      return new LayoutNativeSelfBinding((LinearLayout) rootView, nativeAdClose,
          nativeAdContentImageArea, nativeAdDesc, nativeAdDomain, nativeAdFrom, nativeAdImage,
          nativeAdInstallBtn, nativeAdLogo, nativeAdLogoContainer, nativeAdShakeViewContainer,
          nativeAdSlideViewContainer, nativeAdTitle, nativeAdWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
