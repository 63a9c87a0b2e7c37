/*
 * Gives typed access to the children of the pop_advertisement_reward layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind resolves nine children in
 * a fixed order, wraps the ad child in a nested LayoutNativeSelfBinding, and builds an instance
 * only when none is missing. Otherwise it throws, naming the first absent id.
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
import com.ruffian.library.widget.RTextView;

public final class PopAdvertisementRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view with id ad, not the raw view.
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
  public final TextView tvHongbao;

  /**
   * tvOk and tvTime are RTextView while the rest are TextView. A view of another class under tv_ok
   * or tv_time makes bind fail with ClassCastException.
   */
  @NonNull
  public final RTextView tvOk;

  @NonNull
  public final RTextView tvTime;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYuanbao;

  private PopAdvertisementRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeSelfBinding ad, @NonNull ATNativeAdView flContent,
      @NonNull ATNativeAdView flContentTop, @NonNull TextView imageView2,
      @NonNull TextView tvHongbao, @NonNull RTextView tvOk, @NonNull RTextView tvTime,
      @NonNull TextView tvVersion, @NonNull TextView tvYuanbao) {
    this.rootView = rootView;
    this.ad = ad;
    this.flContent = flContent;
    this.flContentTop = flContentTop;
    this.imageView2 = imageView2;
    this.tvHongbao = tvHongbao;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
    this.tvYuanbao = tvYuanbao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvertisementRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvertisementRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is the layout's own. Attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.pop_advertisement_reward, parent, false);
    // Requires a non-null parent when attachToParent is true. With the one-argument overload the
    // parent is null and the root is never attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvertisementRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing id before each lookup lets the code after the block report the exact view that
      // stopped the scan.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Built before the other views are checked. Anything LayoutNativeSelfBinding.bind throws
      // propagates unchanged.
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

      id = R.id.tv_hongbao;
      TextView tvHongbao = ViewBindings.findChildViewById(rootView, id);
      if (tvHongbao == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_yuanbao;
      TextView tvYuanbao = ViewBindings.findChildViewById(rootView, id);
      if (tvYuanbao == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout.
      return new PopAdvertisementRewardBinding((LinearLayout) rootView, binding_ad, flContent,
          flContentTop, imageView2, tvHongbao, tvOk, tvTime, tvVersion, tvYuanbao);
    }
    // Example: with tv_time missing, id holds R.id.tv_time, tv_version and tv_yuanbao are never
    // looked up, and the message carries the full resource name of tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
