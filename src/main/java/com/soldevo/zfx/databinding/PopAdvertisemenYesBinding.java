/*
 * Binds the pop_advertisemen_yes layout: a LinearLayout root with two ATNativeAdView containers,
 * two LinearLayouts and eight TextViews. The inflate overloads create the root and pass it to
 * bind. bind looks up each child in a fixed order and calls the private constructor only after all
 * twelve are found, so every field of a returned instance is non-null. The first missing ID stops
 * bind with a NullPointerException that names it, and IDs after it are never looked up.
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

public final class PopAdvertisemenYesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ATNativeAdView fields come from the same generic lookup as the TextViews, so a view of
   * another class under fl_content or fl_content_top fails with a ClassCastException at assignment
   * rather than the missing-view error.
   */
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
  public final TextView tvChannelId;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  private PopAdvertisemenYesBinding(@NonNull LinearLayout rootView,
      @NonNull ATNativeAdView flContent, @NonNull ATNativeAdView flContentTop,
      @NonNull LinearLayout llGone, @NonNull LinearLayout llVisible, @NonNull TextView tvCancel,
      @NonNull TextView tvChannelId, @NonNull TextView tvLoginTime, @NonNull TextView tvNumber,
      @NonNull TextView tvOk, @NonNull TextView tvTime, @NonNull TextView tvUserId,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flContentTop = flContentTop;
    this.llGone = llGone;
    this.llVisible = llVisible;
    this.tvCancel = tvCancel;
    this.tvChannelId = tvChannelId;
    this.tvLoginTime = tvLoginTime;
    this.tvNumber = tvNumber;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the LinearLayout root stored by the constructor; the narrowed return type saves
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvertisemenYesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvertisemenYesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to resolve the root's layout parameters; attaching is done
    // separately so bind gets the new root and not the parent.
    View root = inflater.inflate(R.layout.pop_advertisemen_yes, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvertisemenYesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // id is set before each search and left unchanged by the break, which is how the error below
    // knows which view was absent; for example, with fl_content through tv_login_time present and
    // tv_number missing, id is R.id.tv_number and tv_ok onward are skipped.
    missingId: {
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
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Reached only after all twelve lookups succeed; the layout root must be a LinearLayout for
      // the cast to succeed.
      return new PopAdvertisemenYesBinding((LinearLayout) rootView, flContent, flContentTop,
          llGone, llVisible, tvCancel, tvChannelId, tvLoginTime, tvNumber, tvOk, tvTime, tvUserId,
          tvVersion);
    }
    // Produces the full package:id/entry name of the failing ID, ending in id/tv_number for the
    // trace above, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
