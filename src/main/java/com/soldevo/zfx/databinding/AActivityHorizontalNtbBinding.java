/*
 * Binds six children of the a_activity_horizontal_ntb layout, whose root is a RelativeLayout, to
 * final fields. inflate builds the tree and passes its root to bind, which looks the ids up in a
 * fixed order and stops at the first one that yields no view, reporting that id by name. Otherwise
 * bind calls the private constructor, so a returned binding has no null field.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fm.base.view.NavigationTabBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevo.zfx.R;

/**
 * Holds only references into one view tree; two bind calls on the same root return bindings that
 * share the same view objects.
 */
public final class AActivityHorizontalNtbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final NavigationTabBar ntbHorizontal;

  @NonNull
  public final ViewPager vpHorizontalNtb;

  @NonNull
  public final FrameLayout wrapperNtbHorizontal;

  private AActivityHorizontalNtbBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomMenu, @NonNull FrameLayout flContent,
      @NonNull ImageView imBg, @NonNull NavigationTabBar ntbHorizontal,
      @NonNull ViewPager vpHorizontalNtb, @NonNull FrameLayout wrapperNtbHorizontal) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.flContent = flContent;
    this.imBg = imBg;
    this.ntbHorizontal = ntbHorizontal;
    this.vpHorizontalNtb = vpHorizontalNtb;
    this.wrapperNtbHorizontal = wrapperNtbHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityHorizontalNtbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityHorizontalNtbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout parameters from
    // the parent, while the attach is done by hand so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.a_activity_horizontal_ntb, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityHorizontalNtbBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      // The result is cast to BottomNavigationView; a view of a different class under bottom_menu
      // throws ClassCastException rather than breaking out.
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.ntb_horizontal;
      NavigationTabBar ntbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ntbHorizontal == null) {
        break missingId;
      }

      id = R.id.vp_horizontal_ntb;
      ViewPager vpHorizontalNtb = ViewBindings.findChildViewById(rootView, id);
      if (vpHorizontalNtb == null) {
        break missingId;
      }

      id = R.id.wrapper_ntb_horizontal;
      FrameLayout wrapperNtbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNtbHorizontal == null) {
        break missingId;
      }

      return new AActivityHorizontalNtbBinding((RelativeLayout) rootView, bottomMenu, flContent,
          imBg, ntbHorizontal, vpHorizontalNtb, wrapperNtbHorizontal);
    }
    // id holds the first failed lookup; if both ntb_horizontal and vp_horizontal_ntb are absent,
    // only ntb_horizontal is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
