/*
 * Binds the category page layout, whose FrameLayout root holds a background image, a tab strip, a
 * RecyclerView list and an ATNativeAdView container. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up the four children in a fixed order and stops at the first
 * one that is absent. On success every field is non-null and points into the tree given to bind.
 * On failure nothing is built, and a NullPointerException naming the missing resource is thrown.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.soldevo.zfx.R;

public final class AViewPageCategory2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final TabLayout layoutTab;

  private AViewPageCategory2Binding(@NonNull FrameLayout rootView,
      @NonNull ATNativeAdView flContent, @NonNull ImageView imBg,
      @NonNull RecyclerView layoutList, @NonNull TabLayout layoutTab) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imBg = imBg;
    this.layoutList = layoutList;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AViewPageCategory2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AViewPageCategory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_view_page_category2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AViewPageCategory2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      // findChildViewById searches only below the root, never the root itself. A root that is not
      // a ViewGroup therefore makes this first lookup return null, and the error names fl_content.
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      return new AViewPageCategory2Binding((FrameLayout) rootView, flContent, imBg, layoutList,
          layoutTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
