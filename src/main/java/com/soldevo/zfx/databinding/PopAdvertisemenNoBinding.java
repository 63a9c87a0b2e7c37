/*
 * Binds the pop_advertisemen_no layout, whose LinearLayout root holds two ATNativeAdView
 * containers, two LinearLayouts, five TextViews and an included layout under R.id.ad. The inflate
 * overloads create the root and pass it to bind. bind looks up the children in a fixed order,
 * wraps the included view in a LayoutNativeSelfBinding as soon as it is found, and builds the
 * instance only once every lookup has succeeded. The first missing ID ends bind with a
 * NullPointerException naming that ID, and later IDs are not checked.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.soldevo.zfx.R;

public final class PopAdvertisemenNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than the raw view, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final ATNativeAdView flContentTop;

  @NonNull
  public final LinearLayout llGone;

  @NonNull
  public final LinearLayout llVisible;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  private PopAdvertisemenNoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeSelfBinding ad, @NonNull ATNativeAdView flContent,
      @NonNull ATNativeAdView flContentTop, @NonNull LinearLayout llGone,
      @NonNull LinearLayout llVisible, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvQuestion, @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ad = ad;
    this.flContent = flContent;
    this.flContentTop = flContentTop;
    this.llGone = llGone;
    this.llVisible = llVisible;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvQuestion = tvQuestion;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvertisemenNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvertisemenNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve the root's layout parameters; attaching happens below, so
    // the root passed to bind is always the new view.
    View root = inflater.inflate(R.layout.pop_advertisemen_no, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvertisemenNoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.ad;
      // Looked up as a plain View because only its nested binding is stored; the included layout's
      // structure is left to LayoutNativeSelfBinding.bind.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Any exception thrown by this call propagates straight out of bind, before the remaining
      // IDs are checked, and is not turned into the missing-view message below.
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

      // From here each failed lookup leaves its own ID in id; for example, with ad through
      // tv_cancel present and tv_ok absent, id ends as R.id.tv_ok and tv_question onward are
      // skipped.
      id = R.id.fl_content;
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_content_top;
      ATNativeAdView flContentTop = ViewBindings.findChildViewById(rootView, id);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.ll_gone;
      LinearLayout llGone = ViewBindings.findChildViewById(rootView, id);
      if (llGone == null) {
        break missingId;
      }

      id = R.id.ll_visible;
      LinearLayout llVisible = ViewBindings.findChildViewById(rootView, id);
      if (llVisible == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; binding_ad, not the raw included view,
      // fills the ad field.
      return new PopAdvertisemenNoBinding((LinearLayout) rootView, binding_ad, flContent,
          flContentTop, llGone, llVisible, tvCancel, tvOk, tvQuestion, tvTime, tvVersion);
    }
    // getResourceName renders the failing ID in package:id/entry form, so for the trace above the
    // message ends in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
