/*
 * Binds the include_game layout, a LinearLayout root with nine TextView children, so callers can
 * set each text without searching the tree. inflate builds the tree and passes it to bind, which
 * resolves every child by ID in a fixed order and then calls the private constructor. Any absent
 * child aborts binding with an exception naming that child's resource, so a returned binding never
 * holds a null field.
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

public final class IncludeGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvValueA;

  @NonNull
  public final TextView tvValueB;

  @NonNull
  public final TextView tvValueC;

  @NonNull
  public final TextView tvValueContent;

  @NonNull
  public final TextView tvValueD;

  @NonNull
  public final TextView tvValueNumber;

  private IncludeGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAnalysis,
      @NonNull TextView tvId, @NonNull TextView tvLevel, @NonNull TextView tvValueA,
      @NonNull TextView tvValueB, @NonNull TextView tvValueC, @NonNull TextView tvValueContent,
      @NonNull TextView tvValueD, @NonNull TextView tvValueNumber) {
    this.rootView = rootView;
    this.tvAnalysis = tvAnalysis;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvValueA = tvValueA;
    this.tvValueB = tvValueB;
    this.tvValueC = tvValueC;
    this.tvValueContent = tvValueContent;
    this.tvValueD = tvValueD;
    this.tvValueNumber = tvValueNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // parameters while leaving it unattached; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Nine lookups run top to bottom and stop at the first null. Example: if both tv_id and
    // tv_value_b are absent, the break happens at tv_id, so only tv_id appears in the exception.
    missingId: {
      id = R.id.tv_analysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The resource ID is spelled tv_Level with a capital L while the field is tvLevel; the
      // reference here must match the ID in the layout exactly.
      id = R.id.tv_Level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_value_a;
      TextView tvValueA = ViewBindings.findChildViewById(rootView, id);
      if (tvValueA == null) {
        break missingId;
      }

      id = R.id.tv_value_b;
      TextView tvValueB = ViewBindings.findChildViewById(rootView, id);
      if (tvValueB == null) {
        break missingId;
      }

      id = R.id.tv_value_c;
      TextView tvValueC = ViewBindings.findChildViewById(rootView, id);
      if (tvValueC == null) {
        break missingId;
      }

      id = R.id.tv_value_content;
      TextView tvValueContent = ViewBindings.findChildViewById(rootView, id);
      if (tvValueContent == null) {
        break missingId;
      }

      id = R.id.tv_value_d;
      TextView tvValueD = ViewBindings.findChildViewById(rootView, id);
      if (tvValueD == null) {
        break missingId;
      }

      id = R.id.tv_value_number;
      TextView tvValueNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvValueNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; a root of another type
      // throws ClassCastException at this point.
      return new IncludeGameBinding((LinearLayout) rootView, tvAnalysis, tvId, tvLevel, tvValueA,
          tvValueB, tvValueC, tvValueContent, tvValueD, tvValueNumber);
    }
    // getResourceName returns the full name in package:type/entry form, which concat appends to
    // the message so the absent layout ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
