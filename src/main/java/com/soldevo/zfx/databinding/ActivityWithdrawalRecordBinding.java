/*
 * Binds the withdrawal record layout to its LinearLayout root and one required xRecyclerView. It
 * looks up the same id as the reward record binding, R.id.xrecyclerView, and differs only in
 * loading activity_withdrawal_record. bind in either class accepts any LinearLayout root
 * containing that id.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fm.base.view.xRecyclerView;
import com.soldevo.zfx.R;

public final class ActivityWithdrawalRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final xRecyclerView xrecyclerView;

  private ActivityWithdrawalRecordBinding(LinearLayout rootView, xRecyclerView xrecyclerView) {
    this.rootView = rootView;
    this.xrecyclerView = xrecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawalRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  public static ActivityWithdrawalRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWithdrawalRecordBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from the single lookup exits the block with id set to xrecyclerView. This
    // includes the case where the root has no children.
    missingId: {
      id = R.id.xrecyclerView;
      xRecyclerView xrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xrecyclerView == null) {
        break missingId;
      }

      return new ActivityWithdrawalRecordBinding((LinearLayout) rootView, xrecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
