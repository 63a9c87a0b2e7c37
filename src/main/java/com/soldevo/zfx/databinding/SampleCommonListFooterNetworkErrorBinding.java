/*
 * Gives typed access to the single TextView of the sample_common_list_footer_network_error layout.
 * Both inflate overloads build the tree from that layout and pass the root to bind. bind looks up
 * networkText by id and throws a NullPointerException naming that id if it is absent.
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

public final class SampleCommonListFooterNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView networkText;

  private SampleCommonListFooterNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView networkText) {
    this.rootView = rootView;
    this.networkText = networkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleCommonListFooterNetworkErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleCommonListFooterNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.sample_common_list_footer_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleCommonListFooterNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.network_text;
      TextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a tree with any other root type
      // fails here with ClassCastException, even when networkText exists.
      return new SampleCommonListFooterNetworkErrorBinding((LinearLayout) rootView, networkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
