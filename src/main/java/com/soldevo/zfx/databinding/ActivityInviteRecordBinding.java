/*
 * Binds the activity_invite_record layout, rooted in a LinearLayout, to five text views and an
 * xRecyclerView list. inflate creates the tree and forwards it to bind. bind looks up the six ids
 * in order and throws with the resource name of the first absent one, so a constructed instance
 * has every field non-null. Callers keep the binding and read views from its fields.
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

import com.fm.base.view.xRecyclerView;
import com.soldevo.zfx.R;

public final class ActivityInviteRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * Must be an xRecyclerView in the layout, because the lookup result is cast to that class on
   * assignment.
   */
  @NonNull
  public final xRecyclerView xrecyclerView;

  private ActivityInviteRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvCount, @NonNull TextView tvNickname, @NonNull TextView tvNo,
      @NonNull TextView tvYes, @NonNull xRecyclerView xrecyclerView) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvNickname = tvNickname;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.xrecyclerView = xrecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters. The explicit addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The id is spelled xrecyclerView, unlike the tv_ ids before it, and the lookup uses it
      // exactly as written. It is checked last, so it is reported only when all five text views
      // were found.
      id = R.id.xrecyclerView;
      xRecyclerView xrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xrecyclerView == null) {
        break missingId;
      }

      // Arguments are passed in parameter order. The LinearLayout cast throws ClassCastException
      // if the inflated root is of another class.
      return new ActivityInviteRecordBinding((LinearLayout) rootView, tvCode, tvCount, tvNickname,
          tvNo, tvYes, xrecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
