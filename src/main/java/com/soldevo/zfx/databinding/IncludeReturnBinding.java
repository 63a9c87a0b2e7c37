/*
 * Binds the include_return layout, a LinearLayout root holding action-bar pieces: a left image in
 * a left RelativeLayout, a right RelativeLayout with a text and a view, a title text, and a status
 * bar view. inflate builds the tree and passes it to bind; bind resolves each child by ID in field
 * order and calls the private constructor. layTransroot is the root itself, so it and getRoot
 * return the same object, and any absent child ends binding with an exception naming its resource.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class IncludeReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final RelativeLayout layActionbarLeft;

  @NonNull
  public final RelativeLayout layActionbarRight;

  /**
   * Refers to the same LinearLayout as rootView; bind takes it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout layTransroot;

  @NonNull
  public final TextView tvActionbarRight;

  @NonNull
  public final TextView tvActionbarTitle;

  @NonNull
  public final View vActionbarRight;

  @NonNull
  public final View vStatusbar;

  private IncludeReturnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionbarLeft,
      @NonNull RelativeLayout layActionbarLeft, @NonNull RelativeLayout layActionbarRight,
      @NonNull LinearLayout layTransroot, @NonNull TextView tvActionbarRight,
      @NonNull TextView tvActionbarTitle, @NonNull View vActionbarRight,
      @NonNull View vStatusbar) {
    this.rootView = rootView;
    this.ivActionbarLeft = ivActionbarLeft;
    this.layActionbarLeft = layActionbarLeft;
    this.layActionbarRight = layActionbarRight;
    this.layTransroot = layTransroot;
    this.tvActionbarRight = tvActionbarRight;
    this.tvActionbarTitle = tvActionbarTitle;
    this.vActionbarRight = vActionbarRight;
    this.vStatusbar = vStatusbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; attaching is a separate step below
    // that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeReturnBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups follow field order and stop at the first null, leaving that view's ID in id for the
    // error message; views after it are never searched.
    missingId: {
      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.lay_actionbar_left;
      RelativeLayout layActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (layActionbarLeft == null) {
        break missingId;
      }

      id = R.id.lay_actionbar_right;
      RelativeLayout layActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (layActionbarRight == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches the root's descendants, so the root is
      // cast instead. This cast runs before the remaining lookups, so a root that is not a
      // LinearLayout throws ClassCastException even when a later child is also absent.
      LinearLayout layTransroot = (LinearLayout) rootView;

      id = R.id.tv_actionbar_right;
      TextView tvActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarRight == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.v_actionbar_right;
      // Typed as plain View, so any view class carrying v_actionbar_right or v_statusbar is
      // accepted; only absence fails.
      View vActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (vActionbarRight == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      // By now layTransroot and this cast refer to the same root object, passed twice to the
      // constructor.
      return new IncludeReturnBinding((LinearLayout) rootView, ivActionbarLeft, layActionbarLeft,
          layActionbarRight, layTransroot, tvActionbarRight, tvActionbarTitle, vActionbarRight,
          vStatusbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
