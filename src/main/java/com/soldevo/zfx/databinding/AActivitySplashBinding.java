/*
 * Binds the a_activity_splash layout's appInfo and imBg children to final fields and exposes its
 * FrameLayout root twice, as getRoot() and as content. inflate builds the tree and calls bind,
 * which throws naming the first of the two ids it cannot find.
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

public final class AActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imBg;

  private AActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView appInfo,
      @NonNull FrameLayout content, @NonNull ImageView imBg) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.content = content;
    this.imBg = imBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.a_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      // content is not looked up: it is the root itself, cast to FrameLayout, because
      // findChildViewById looks only at the root's descendants and could not return it. content
      // and getRoot() are therefore the same object, and id still holds R.id.app_info at this
      // point.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      return new AActivitySplashBinding((FrameLayout) rootView, appInfo, content, imBg);
    }
    // Reached only from a break, so id is either app_info or im_bg, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
