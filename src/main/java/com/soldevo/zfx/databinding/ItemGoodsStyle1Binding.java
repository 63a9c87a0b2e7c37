/*
 * Binds the item_goods_style1 layout, a LinearLayout root with a single GoodsImageView pic.
 * inflate creates the tree and forwards it to bind, which finds pic by ID and builds the binding
 * or throws naming the absent ID.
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

import com.fm.base.view.GoodsImageView;
import com.soldevo.zfx.R;

public final class ItemGoodsStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoodsImageView pic;

  private ItemGoodsStyle1Binding(@NonNull LinearLayout rootView, @NonNull GoodsImageView pic) {
    this.rootView = rootView;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout parameters during inflation; addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsStyle1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // With one lookup, pic is the only ID the failure path can report; the root itself is not
    // searched, so a root carrying that ID does not count.
    missingId: {
      id = R.id.pic;
      // The generic result is cast to GoodsImageView on assignment, so a view with this ID of
      // another class throws ClassCastException.
      GoodsImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemGoodsStyle1Binding((LinearLayout) rootView, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
