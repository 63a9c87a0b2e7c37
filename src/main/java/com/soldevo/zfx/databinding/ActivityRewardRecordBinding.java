/*
 * Binds the reward record layout to a typed field for its only required descendant, an
 * xRecyclerView, alongside its LinearLayout root. inflate creates the tree and bind resolves the
 * list once. An instance exists only if that lookup succeeds.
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

public final class ActivityRewardRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Non-null whenever an instance exists, because bind throws before the constructor is reached
   * otherwise.
   */
  public final xRecyclerView xrecyclerView;

  private ActivityRewardRecordBinding(LinearLayout rootView, xRecyclerView xrecyclerView) {
    this.rootView = rootView;
    this.xrecyclerView = xrecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRewardRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRewardRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRewardRecordBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.xrecyclerView;
      xRecyclerView xrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xrecyclerView == null) {
        break missingId;
      }

      return new ActivityRewardRecordBinding((LinearLayout) rootView, xrecyclerView);
    }
    // With a single lookup, the only id that can reach this line is xrecyclerView, so the message
    // always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
