/*
 * Wraps the inflated activity_invite_user layout so callers reach its QR image, code text and save
 * controls through typed fields instead of repeated lookups. Both inflate overloads lead into
 * bind, which resolves every child view once and then either returns a fully populated instance or
 * throws. No instance ever exists with a null view field, and the root must be a LinearLayout
 * because bind casts it.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ActivityInviteUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivQrCode;

  public final LinearLayout llSave;

  public final TextView tvCode;

  public final TextView tvSave;

  private ActivityInviteUserBinding(LinearLayout rootView, ImageView ivQrCode, LinearLayout llSave,
      TextView tvCode, TextView tvSave) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llSave = llSave;
    this.tvCode = tvCode;
    this.tvSave = tvSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInviteUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, with attachment
    // forced off here and done below. If attachToParent is true while parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInviteUserBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityInviteUserBinding((LinearLayout) rootView, ivQrCode, llSave, tvCode,
          tvSave);
    }
    // This line is reached only through a break, so id still holds the first absent view's id in
    // lookup order. For example, a layout lacking ll_save reports that name, and tv_code is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
