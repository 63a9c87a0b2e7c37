/*
 * Wraps the sample_common_list_footer_nodata layout so that its one TextView is reachable as
 * nodataText. inflate creates the tree and always finishes in bind, which checks the view exists
 * and builds the binding around the root LinearLayout.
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

public final class SampleCommonListFooterNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nodataText;

  private SampleCommonListFooterNodataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nodataText) {
    this.rootView = rootView;
    this.nodataText = nodataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleCommonListFooterNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleCommonListFooterNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root gets no parent layout
    // params and stays detached.
    View root = inflater.inflate(R.layout.sample_common_list_footer_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleCommonListFooterNodataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nodata_text;
      TextView nodataText = ViewBindings.findChildViewById(rootView, id);
      if (nodataText == null) {
        break missingId;
      }

      return new SampleCommonListFooterNodataBinding((LinearLayout) rootView, nodataText);
    }
    // Reached only through the break, with id still holding nodata_text. getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
