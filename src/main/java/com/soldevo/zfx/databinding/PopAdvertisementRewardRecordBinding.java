/*
 * Gives typed access to the three TextView children of the pop_advertisement_reward_record layout,
 * whose root is a RelativeLayout. inflate builds the tree and hands the root to bind. bind finds
 * tv_content_money, tv_ok and tv_version in that order and creates an instance only when all three
 * exist. Otherwise it throws, naming the first one missing.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class PopAdvertisementRewardRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContentMoney;

  /**
   * Here tv_ok is bound as a plain TextView.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvVersion;

  private PopAdvertisementRewardRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContentMoney, @NonNull TextView tvOk, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvContentMoney = tvContentMoney;
    this.tvOk = tvOk;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvertisementRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvertisementRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result. A non-null parent still supplies
    // that root's LayoutParams.
    View root = inflater.inflate(R.layout.pop_advertisement_reward_record, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvertisementRewardRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so the code after the block names the failing view.
      id = R.id.tv_content_money;
      TextView tvContentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMoney == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new PopAdvertisementRewardRecordBinding((RelativeLayout) rootView, tvContentMoney,
          tvOk, tvVersion);
    }
    // Example: if only tv_version is absent, id holds R.id.tv_version and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
