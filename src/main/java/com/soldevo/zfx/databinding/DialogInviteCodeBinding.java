/*
 * Binds the invite code dialog layout to an RLinearLayout root and three widgets: an REditText for
 * the code and two RTextView widgets. Unlike the activity bindings, its root is not a plain
 * LinearLayout, and getRoot returns the RLinearLayout type. inflate builds the tree and bind
 * resolves each widget once, throwing if any is absent.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogInviteCodeBinding implements ViewBinding {
  /**
   * Kept as RLinearLayout so getRoot can return it without a cast. The cast in bind ensures the
   * inflated root really is one.
   */
  private final RLinearLayout rootView;

  public final REditText etInviteCode;

  public final RTextView tvCancel;

  public final RTextView tvConfirm;

  private DialogInviteCodeBinding(RLinearLayout rootView, REditText etInviteCode,
      RTextView tvCancel, RTextView tvConfirm) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static DialogInviteCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteCodeBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order etInviteCode, tvCancel, tvConfirm. A layout missing both tvCancel
    // and tvConfirm reports only tvCancel.
    missingId: {
      id = R.id.etInviteCode;
      REditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogInviteCodeBinding((RLinearLayout) rootView, etInviteCode, tvCancel,
          tvConfirm);
    }
    // The message joins a fixed prefix with the resource name. For example, it ends in tvConfirm
    // when only that widget is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
