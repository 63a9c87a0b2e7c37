/*
 * Binds the permission dialog layout: the inflate overloads create the LinearLayout root and hand
 * it to bind, which looks up three LinearLayout children and an RTextView, in that order, before
 * building the instance. A lookup that finds nothing ends bind with a NullPointerException
 * carrying the resource name of that first missing ID, so a returned binding always has every
 * field set.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;
import com.ruffian.library.widget.RTextView;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAz;

  @NonNull
  public final LinearLayout llCc;

  @NonNull
  public final LinearLayout llZt;

  @NonNull
  public final RTextView tvConfirm;

  private PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAz,
      @NonNull LinearLayout llCc, @NonNull LinearLayout llZt, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.llAz = llAz;
    this.llCc = llCc;
    this.llZt = llZt;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout attributes, while attaching stays
    // separate so bind always receives the new root, not the parent.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_az;
      LinearLayout llAz = ViewBindings.findChildViewById(rootView, id);
      if (llAz == null) {
        break missingId;
      }

      id = R.id.ll_cc;
      LinearLayout llCc = ViewBindings.findChildViewById(rootView, id);
      if (llCc == null) {
        break missingId;
      }

      id = R.id.ll_zt;
      LinearLayout llZt = ViewBindings.findChildViewById(rootView, id);
      if (llZt == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The view under tv_confirm must be an RTextView or a subclass; a view of another class
      // there fails with a ClassCastException at this assignment rather than returning null.
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The layout root itself must be a LinearLayout for this cast to succeed.
      return new PermissionDialogBinding((LinearLayout) rootView, llAz, llCc, llZt, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
