/*
 * Binds the activity_delete_user layout, whose root must be a LinearLayout, to its checkbox cbOk
 * and its text view tvWithdrawal. inflate builds the tree and calls bind. bind looks up the two
 * ids in order and throws with the first missing name, so both fields are non-null in any
 * instance.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ActivityDeleteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOk;

  @NonNull
  public final TextView tvWithdrawal;

  private ActivityDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOk,
      @NonNull TextView tvWithdrawal) {
    this.rootView = rootView;
    this.cbOk = cbOk;
    this.tvWithdrawal = tvWithdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters. Attaching happens in
    // the next step, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cb_ok;
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        // If cb_ok is absent, tv_withdrawal is never looked up, and only cb_ok appears in the
        // exception message.
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is of another type,
      // even when both views were found.
      return new ActivityDeleteUserBinding((LinearLayout) rootView, cbOk, tvWithdrawal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
