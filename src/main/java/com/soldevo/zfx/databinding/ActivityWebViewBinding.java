/*
 * Binds activity_web_view to its LinearLayout root and the single WebView it must contain, so
 * callers reach the web view through wvWeb. Both inflate overloads end in bind, which throws
 * rather than returning a binding without the WebView.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ActivityWebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView wvWeb;

  private ActivityWebViewBinding(LinearLayout rootView, WebView wvWeb) {
    this.rootView = rootView;
    this.wvWeb = wvWeb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // At this step a given parent only shapes the layout params. Whether the root is attached is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wv_web;
      WebView wvWeb = ViewBindings.findChildViewById(rootView, id);
      if (wvWeb == null) {
        break missingId;
      }

      // The WebView may sit at any depth under the root, but the root itself must be a
      // LinearLayout or this cast fails.
      return new ActivityWebViewBinding((LinearLayout) rootView, wvWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
