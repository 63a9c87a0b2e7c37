/*
 * Gives typed access to the views of the pop_advertisemen_yes_style layout, whose root is a
 * LinearLayout, so callers never look children up by id. Both inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * finds each required child in a fixed order and wraps the ad child in a nested
 * LayoutNativeSelfBinding. It calls the private constructor only after every child is found, so
 * every public field of a returned instance is non-null.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.soldevo.zfx.R;
import com.ruffian.library.widget.RTextView;

public final class PopAdvertisemenYesStyleBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is typed as LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the LayoutNativeSelfBinding built from the view with id ad, not that view itself.
   */
  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final ATNativeAdView flContentTop;

  @NonNull
  public final TextView imageView2;

  @NonNull
  public final LinearLayout llGone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChannelId;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvNumber;

  /**
   * Typed as RTextView, unlike the plain TextView fields. A view under tv_ok of another class
   * fails with ClassCastException in bind instead of giving null.
   */
  @NonNull
  public final RTextView tvOk;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  private PopAdvertisemenYesStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeSelfBinding ad, @NonNull ATNativeAdView flContent,
      @NonNull ATNativeAdView flContentTop, @NonNull TextView imageView2,
      @NonNull LinearLayout llGone, @NonNull ProgressBar progressBar, @NonNull TextView textView3,
      @NonNull TextView tvCancel, @NonNull TextView tvChannelId, @NonNull TextView tvLoginTime,
      @NonNull TextView tvNumber, @NonNull RTextView tvOk, @NonNull TextView tvParent,
      @NonNull TextView tvUserId, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ad = ad;
    this.flContent = flContent;
    this.flContentTop = flContentTop;
    this.imageView2 = imageView2;
    this.llGone = llGone;
    this.progressBar = progressBar;
    this.textView3 = textView3;
    this.tvCancel = tvCancel;
    this.tvChannelId = tvChannelId;
    this.tvLoginTime = tvLoginTime;
    this.tvNumber = tvNumber;
    this.tvOk = tvOk;
    this.tvParent = tvParent;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvertisemenYesStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvertisemenYesStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root instead
    // of parent. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.pop_advertisemen_yes_style, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopAdvertisemenYesStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names exactly the view that was not found,
      // and later views are never looked up.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Runs before the remaining views are checked. An exception from
      // LayoutNativeSelfBinding.bind leaves this method at once, without the missing-id message
      // below.
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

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

      id = R.id.imageView2;
      TextView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_gone;
      LinearLayout llGone = ViewBindings.findChildViewById(rootView, id);
      if (llGone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_channel_id;
      TextView tvChannelId = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelId == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root itself to be a
      // LinearLayout.
      return new PopAdvertisemenYesStyleBinding((LinearLayout) rootView, binding_ad, flContent,
          flContentTop, imageView2, llGone, progressBar, textView3, tvCancel, tvChannelId,
          tvLoginTime, tvNumber, tvOk, tvParent, tvUserId, tvVersion);
    }
    // Example: if tv_ok is absent, id still holds R.id.tv_ok, getResourceName turns it into the
    // full resource name, and the message reports that view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
