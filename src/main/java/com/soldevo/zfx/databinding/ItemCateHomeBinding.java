/*
 * Binds the item_cate_home layout, a ConstraintLayout root with an image on the left and three
 * text views: check, description and title. inflate builds the tree and hands it to bind, which
 * resolves each child by ID in field order and calls the private constructor. If any child is
 * absent, binding stops and throws an exception naming that child's resource, so a returned
 * binding never has a null field.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ItemCateHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemCateHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLeft,
      @NonNull TextView tvCheck, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.tvCheck = tvCheck;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; addView below attaches the root
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cate_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups go image_left, tv_check, tv_desc, tv_title and stop at the first null. Example: with
    // tv_check and tv_title both absent, id holds R.id.tv_check at the break and only that name is
    // reported.
    missingId: {
      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.tv_check;
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // TextView throws ClassCastException rather than the missing-view exception.
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, not LinearLayout as in most other item layouts; a
      // layout root of another type throws ClassCastException here.
      return new ItemCateHomeBinding((ConstraintLayout) rootView, imageLeft, tvCheck, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
