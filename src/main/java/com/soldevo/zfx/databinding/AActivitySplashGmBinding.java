/*
 * Wraps the splash layout's inflated view tree so callers reach its text, image and container
 * views through typed fields instead of repeated lookups. Both inflate overloads end in bind, and
 * a caller can also pass an already inflated root straight to bind. bind looks up each required
 * child by id and builds the instance once, so the fields are fixed references into that one tree.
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

import com.soldevo.zfx.R;

public final class AActivitySplashGmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final FrameLayout llShow;

  @NonNull
  public final ImageView splashLogo;

  private AActivitySplashGmBinding(@NonNull FrameLayout rootView, @NonNull TextView appInfo,
      @NonNull ImageView imBg, @NonNull FrameLayout llShow, @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.imBg = imBg;
    this.llShow = llShow;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivitySplashGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivitySplashGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // attaching the view. Attaching is done by hand below, so a true flag with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.a_activity_splash_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivitySplashGmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just tried, so when a lookup returns null the break lands below with
    // the exact missing id for the error message.
    missingId: {
      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      // llShow is the root itself, not a child, so llShow and getRoot return the same FrameLayout.
      // A root of any other type fails here with a ClassCastException.
      FrameLayout llShow = (FrameLayout) rootView;

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      return new AActivitySplashGmBinding((FrameLayout) rootView, appInfo, imBg, llShow,
          splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
