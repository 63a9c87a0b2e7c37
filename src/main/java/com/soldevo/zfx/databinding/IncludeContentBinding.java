/*
 * Binds the include_content layout, whose root is a LinearLayout, to four typed child views, two
 * of them RTextView from an external widget library. inflate creates the tree and forwards it to
 * bind, which finds each child by ID and either builds the binding or throws; the constructor is
 * private, so bind is the only route to an instance.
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
import com.ruffian.library.widget.RTextView;

public final class IncludeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final RTextView tvValueC;

  @NonNull
  public final TextView tvValueContent;

  @NonNull
  public final RTextView tvValueD;

  private IncludeContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAnalysis,
      @NonNull RTextView tvValueC, @NonNull TextView tvValueContent, @NonNull RTextView tvValueD) {
    this.rootView = rootView;
    this.tvAnalysis = tvAnalysis;
    this.tvValueC = tvValueC;
    this.tvValueContent = tvValueContent;
    this.tvValueD = tvValueD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the root is attached
    // separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run in a fixed order: tv_analysis, tv_value_c, tv_value_content, tv_value_d. The
    // first null breaks out with id still holding that view's ID, so later views are not searched.
    missingId: {
      id = R.id.tv_analysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_value_c;
      // The lookup's generic result is cast on assignment, so a view with this ID that is not an
      // RTextView throws ClassCastException instead of the missing-view exception.
      RTextView tvValueC = ViewBindings.findChildViewById(rootView, id);
      if (tvValueC == null) {
        break missingId;
      }

      id = R.id.tv_value_content;
      TextView tvValueContent = ViewBindings.findChildViewById(rootView, id);
      if (tvValueContent == null) {
        break missingId;
      }

      id = R.id.tv_value_d;
      RTextView tvValueD = ViewBindings.findChildViewById(rootView, id);
      if (tvValueD == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new IncludeContentBinding((LinearLayout) rootView, tvAnalysis, tvValueC, tvValueContent,
          tvValueD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
