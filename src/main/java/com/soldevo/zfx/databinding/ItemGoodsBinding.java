/*
 * Binds the item_goods layout, a LinearLayout root with a TextView name and a GoodsImageView pic.
 * inflate builds the tree and passes it to bind, which finds both children by ID, name first, and
 * constructs the binding. An absent child ends binding with an exception naming its resource, so
 * fields are never null.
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

import com.fm.base.view.GoodsImageView;
import com.soldevo.zfx.R;

public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final GoodsImageView pic;

  private ItemGoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull GoodsImageView pic) {
    this.rootView = rootView;
    this.name = name;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout parameters while the root stays unattached; addView below
    // attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // name is looked up before pic, so if both are absent only name is reported.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      // The lookup result is cast to GoodsImageView on assignment; a view with this ID of another
      // class throws ClassCastException instead of the missing-view exception.
      GoodsImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after both lookups have
      // succeeded.
      return new ItemGoodsBinding((LinearLayout) rootView, name, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
