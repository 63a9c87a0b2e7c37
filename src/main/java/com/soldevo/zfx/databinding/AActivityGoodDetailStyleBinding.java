/*
 * Binds the views of the a_activity_good_detail_style layout to typed final fields, so callers
 * reach them without their own id lookups. Either inflate builds the tree and hands its root to
 * bind, or bind is called on a tree that already exists. bind resolves thirteen child ids in a
 * fixed order and stops at the first one that finds nothing, naming that id in the exception, so a
 * returned binding never has a null field. The root must be a FrameLayout, since bind casts it.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.hjq.bar.TitleBar;
import com.soldevo.zfx.R;
import com.youth.banner.Banner;

/**
 * Only bind creates instances, through the private constructor, and only after all thirteen
 * lookups have succeeded.
 */
public final class AActivityGoodDetailStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final TextView describe;

  @NonNull
  public final ATNativeAdView flBanner;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ImageView layoutTop;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTitle;

  private AActivityGoodDetailStyleBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView collect, @NonNull TextView describe, @NonNull ATNativeAdView flBanner,
      @NonNull ImageView imBg, @NonNull ImageView imageBanner, @NonNull ImageView layoutTop,
      @NonNull ImageView like, @NonNull TextView name, @NonNull TitleBar title,
      @NonNull TextView tvCollect, @NonNull TextView tvLike, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.collect = collect;
    this.describe = describe;
    this.flBanner = flBanner;
    this.imBg = imBg;
    this.imageBanner = imageBanner;
    this.layoutTop = layoutTop;
    this.like = like;
    this.name = name;
    this.title = title;
    this.tvCollect = tvCollect;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityGoodDetailStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityGoodDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout parameters
    // for the root from it without attaching it; attaching by hand below keeps root as the
    // layout's own top view, which is what bind needs.
    View root = inflater.inflate(R.layout.a_activity_good_detail_style, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityGoodDetailStyleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView by id, and the result is cast to the local's
      // type, so a view of another class under this id throws ClassCastException instead of taking
      // the null path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      ATNativeAdView flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ImageView layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Any root other than a FrameLayout throws ClassCastException here, even when every child
      // was found.
      return new AActivityGoodDetailStyleBinding((FrameLayout) rootView, banner, collect, describe,
          flBanner, imBg, imageBanner, layoutTop, like, name, title, tvCollect, tvLike, tvTitle);
    }
    // Only a break reaches this line, so id still holds the first id whose lookup returned null;
    // with both tv_collect and tv_like missing, tv_collect is the one reported, by its resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
