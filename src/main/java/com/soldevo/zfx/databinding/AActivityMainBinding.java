/*
 * Binds the five named children of the a_activity_main layout to final fields, with a
 * RelativeLayout as root. inflate builds the tree and calls bind, which looks each id up in order.
 * bind throws, naming the first missing id, before any binding is built, so a returned binding has
 * every field set.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class AActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final Button butLogin;

  @NonNull
  public final CheckBox cbOk;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final TextView tvTxt;

  private AActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView appInfo,
      @NonNull Button butLogin, @NonNull CheckBox cbOk, @NonNull ImageView imBg,
      @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.butLogin = butLogin;
    this.cbOk = cbOk;
    this.imBg = imBg;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below attaches the root itself, so
    // bind gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.a_activity_main, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor; the order of
    // checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.but_login;
      Button butLogin = ViewBindings.findChildViewById(rootView, id);
      if (butLogin == null) {
        break missingId;
      }

      id = R.id.cb_ok;
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another class throws
      // ClassCastException here.
      return new AActivityMainBinding((RelativeLayout) rootView, appInfo, butLogin, cbOk, imBg,
          tvTxt);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
