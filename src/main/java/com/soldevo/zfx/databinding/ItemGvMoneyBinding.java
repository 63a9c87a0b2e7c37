/*
 * Binds the item_gv_money layout, a LinearLayout root containing a separate LinearLayout ll_click
 * and two TextViews, make and money. inflate builds the tree and passes it to bind, which resolves
 * the three children by ID in order and calls the private constructor. Any absent child stops
 * binding with an exception naming its resource, so a returned binding holds only non-null views.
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

import com.soldevo.zfx.R;

public final class ItemGvMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant found by ID, not the root; unlike the dialog and return bindings, this inner
   * LinearLayout is a different object from rootView.
   */
  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvMoney;

  private ItemGvMoneyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClick,
      @NonNull TextView tvMake, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.llClick = llClick;
    this.tvMake = tvMake;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a parent supply layout parameters; addView below
    // attaches and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gv_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvMoneyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups go ll_click, tv_make, tv_money and stop at the first null. Example: with tv_make and
    // tv_money both absent, id holds R.id.tv_make at the break, so only tv_make is reported.
    missingId: {
      id = R.id.ll_click;
      LinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ItemGvMoneyBinding((LinearLayout) rootView, llClick, tvMake, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
