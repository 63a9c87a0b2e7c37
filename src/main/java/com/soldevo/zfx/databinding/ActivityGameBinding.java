/*
 * Binds the activity_game layout, rooted in a RelativeLayout, to its navigation, pager, web,
 * banner and ad views. One entry, ad, is an included layout that is exposed as its own
 * LayoutNativeSelfBinding rather than as a raw view. inflate builds the tree and defers to bind.
 * bind looks up the ids in a fixed order, wraps the included view as soon as it is found, and
 * throws with the resource name of the first id that is absent. Instances exist only after every
 * lookup succeeded.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.view.NavigationTabBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldevo.zfx.R;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Typed RelativeLayout so getRoot returns it without a cast, and bind casts its argument to this
   * type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the view under R.id.ad rather than the view itself, so the
   * included layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FrameLayout flBottomBanner;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTopBanner;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NavigationTabBar ntbHorizontal;

  @NonNull
  public final ATNativeAdView tkInformationFlow;

  @NonNull
  public final ViewPager vpHorizontalNtb;

  @NonNull
  public final WebView web;

  @NonNull
  public final FrameLayout wrapperNtbHorizontal;

  private ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull LayoutNativeSelfBinding ad,
      @NonNull BottomNavigationView bottomMenu, @NonNull FrameLayout flBottomBanner,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flTopBanner, @NonNull LinearLayout main,
      @NonNull NavigationTabBar ntbHorizontal, @NonNull ATNativeAdView tkInformationFlow,
      @NonNull ViewPager vpHorizontalNtb, @NonNull WebView web,
      @NonNull FrameLayout wrapperNtbHorizontal) {
    this.rootView = rootView;
    this.ad = ad;
    this.bottomMenu = bottomMenu;
    this.flBottomBanner = flBottomBanner;
    this.flContent = flContent;
    this.flTopBanner = flTopBanner;
    this.main = main;
    this.ntbHorizontal = ntbHorizontal;
    this.tkInformationFlow = tkInformationFlow;
    this.vpHorizontalNtb = vpHorizontalNtb;
    this.web = web;
    this.wrapperNtbHorizontal = wrapperNtbHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ad;
      // Typed as a plain View because the element under this id is an included layout. Its
      // concrete class is left for LayoutNativeSelfBinding.bind to check.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // Runs immediately after the included root is found, before bottom_menu and the rest are
      // looked up. Anything that binding requires of its own children is therefore checked first.
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

      id = R.id.bottom_menu;
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.fl_Bottom_Banner;
      FrameLayout flBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBanner == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_Top_Banner;
      FrameLayout flTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (flTopBanner == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.ntb_horizontal;
      NavigationTabBar ntbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ntbHorizontal == null) {
        break missingId;
      }

      id = R.id.tk_Information_Flow;
      ATNativeAdView tkInformationFlow = ViewBindings.findChildViewById(rootView, id);
      if (tkInformationFlow == null) {
        break missingId;
      }

      id = R.id.vp_horizontal_ntb;
      ViewPager vpHorizontalNtb = ViewBindings.findChildViewById(rootView, id);
      if (vpHorizontalNtb == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.wrapper_ntb_horizontal;
      FrameLayout wrapperNtbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (wrapperNtbHorizontal == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw ad view. The RelativeLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new ActivityGameBinding((RelativeLayout) rootView, binding_ad, bottomMenu,
          flBottomBanner, flContent, flTopBanner, main, ntbHorizontal, tkInformationFlow,
          vpHorizontalNtb, web, wrapperNtbHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
