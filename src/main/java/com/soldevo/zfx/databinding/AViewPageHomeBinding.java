/*
 * Binds the home page layout, whose LinearLayout root holds a TitleBar, three RecyclerViews, a
 * TabLayout, a background image, an ATNativeAdView and an included sub-layout bound by
 * LayoutNativeSelfBinding. inflate delegates to bind. bind resolves the included view first and
 * wraps it in its own binding, then finds the remaining seven children. The included views are
 * reached through the nested binding in field ad, not through fields of this class.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.soldevo.zfx.R;

public final class AViewPageHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding instead of a view: the element with id ad is bound as its own layout, and that
   * element is the root passed to LayoutNativeSelfBinding.bind.
   */
  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TitleBar homeTitle;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final TabLayout layoutTab;

  private AViewPageHomeBinding(@NonNull LinearLayout rootView, @NonNull LayoutNativeSelfBinding ad,
      @NonNull RecyclerView bannerList, @NonNull ATNativeAdView flContent,
      @NonNull RecyclerView goodsList, @NonNull TitleBar homeTitle, @NonNull ImageView imBg,
      @NonNull RecyclerView layoutList, @NonNull TabLayout layoutTab) {
    this.rootView = rootView;
    this.ad = ad;
    this.bannerList = bannerList;
    this.flContent = flContent;
    this.goodsList = goodsList;
    this.homeTitle = homeTitle;
    this.imBg = imBg;
    this.layoutList = layoutList;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AViewPageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AViewPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. The root is never added twice,
    // because inflate itself does not attach it.
    View root = inflater.inflate(R.layout.a_view_page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AViewPageHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad;
      // Only the included layout's root is found here, as a plain View. Its inner views are
      // resolved by LayoutNativeSelfBinding.bind on the next line, so any error thrown there
      // surfaces before any later id is checked.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

      id = R.id.banner_list;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.goodsList;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.home_title;
      TitleBar homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.layoutList;
      RecyclerView layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the FrameLayout roots of the other a_view_page
      // bindings, so getRoot returns that narrower type.
      return new AViewPageHomeBinding((LinearLayout) rootView, binding_ad, bannerList, flContent,
          goodsList, homeTitle, imBg, layoutList, layoutTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
