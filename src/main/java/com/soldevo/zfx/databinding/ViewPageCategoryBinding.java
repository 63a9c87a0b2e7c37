/*
 * Binds the view_page_category layout: a ListView, a GridView, a TitleBar, an ATNativeAdView and
 * an included block whose view with id ad is wrapped in a LayoutNativeSelfBinding. inflate creates
 * the tree and delegates to bind. bind checks each required view in a fixed order and throws on
 * the first one missing. Callers then use the public fields directly.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.hjq.bar.TitleBar;
import com.soldevo.zfx.R;

public final class ViewPageCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw View; it is created inside bind from the view whose id is
   * ad.
   */
  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final ListView category;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final GridView goods;

  @NonNull
  public final TitleBar title;

  private ViewPageCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeSelfBinding ad, @NonNull ListView category,
      @NonNull ATNativeAdView flContent, @NonNull GridView goods, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.ad = ad;
    this.category = category;
    this.flContent = flContent;
    this.goods = goods;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; a true attachToParent needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.view_page_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested bind runs before category and the later views are searched, so any exception it
      // raises surfaces first and the remaining lookups are skipped.
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

      id = R.id.category;
      ListView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.goods;
      GridView goods = ViewBindings.findChildViewById(rootView, id);
      if (goods == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewPageCategoryBinding((LinearLayout) rootView, binding_ad, category, flContent,
          goods, title);
    }
    // id holds whichever lookup failed. For example, if title is absent while the other four
    // exist, the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
