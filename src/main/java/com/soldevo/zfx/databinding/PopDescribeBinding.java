/*
 * Gives typed access to the pop_describe layout, a LinearLayout root with two TextViews, tv_ok and
 * tv_title. inflate builds the tree and passes the root to bind. bind returns an instance only
 * when both views exist, and otherwise throws with the first missing id.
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

import com.soldevo.zfx.R;

public final class PopDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private PopDescribeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result, and the optional addView below attaches it.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDescribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so the error can name the view that stopped the scan.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopDescribeBinding((LinearLayout) rootView, tvOk, tvTitle);
    }
    // Example: if tv_ok is absent, tv_title is never checked, and the message carries tv_ok's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
