/*
 * Binds the view_page_content layout and exposes its views as final fields: the included ad block
 * as a LayoutNativeSelfBinding, plus an ATNativeAdView, several TextViews and three LinearLayouts.
 * inflate builds the tree from the layout and always routes through bind. bind checks eleven ids
 * in a fixed order. The first id not found stops the search and is reported by name in a
 * NullPointerException.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.soldevo.zfx.R;

public final class ViewPageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNativeSelfBinding ad;

  @NonNull
  public final ATNativeAdView flContent;

  /**
   * ivHb, tvWithdrawal and tvWithdrawalHongBao are typed as LinearLayout. The generic lookup in
   * bind infers that type, so a different view class under these ids would fail with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout ivHb;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvMoneyGoldCoin;

  @NonNull
  public final TextView tvMoneyRedPacket;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final LinearLayout tvWithdrawal;

  @NonNull
  public final LinearLayout tvWithdrawalHongBao;

  @NonNull
  public final TextView usParentId;

  /**
   * Takes twelve arguments in the same order as the fields. Only bind calls this, after all eleven
   * lookups have succeeded.
   */
  private ViewPageContentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNativeSelfBinding ad, @NonNull ATNativeAdView flContent,
      @NonNull LinearLayout ivHb, @NonNull TextView tvCode, @NonNull TextView tvLoginTime,
      @NonNull TextView tvMoneyGoldCoin, @NonNull TextView tvMoneyRedPacket,
      @NonNull TextView tvNickname, @NonNull LinearLayout tvWithdrawal,
      @NonNull LinearLayout tvWithdrawalHongBao, @NonNull TextView usParentId) {
    this.rootView = rootView;
    this.ad = ad;
    this.flContent = flContent;
    this.ivHb = ivHb;
    this.tvCode = tvCode;
    this.tvLoginTime = tvLoginTime;
    this.tvMoneyGoldCoin = tvMoneyGoldCoin;
    this.tvMoneyRedPacket = tvMoneyRedPacket;
    this.tvNickname = tvNickname;
    this.tvWithdrawal = tvWithdrawal;
    this.tvWithdrawalHongBao = tvWithdrawalHongBao;
    this.usParentId = usParentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; with attachToParent true, a null parent throws at
    // addView before bind runs.
    View root = inflater.inflate(R.layout.view_page_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The ad view is wrapped as soon as it is found, so the nested binding is built even if a
      // later lookup fails and the whole call then throws.
      LayoutNativeSelfBinding binding_ad = LayoutNativeSelfBinding.bind(ad);

      id = R.id.fl_content;
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_hb;
      LinearLayout ivHb = ViewBindings.findChildViewById(rootView, id);
      if (ivHb == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_moneyGoldCoin;
      TextView tvMoneyGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_moneyRedPacket;
      TextView tvMoneyRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      LinearLayout tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_hong_bao;
      LinearLayout tvWithdrawalHongBao = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHongBao == null) {
        break missingId;
      }

      // This is the last required view. If only us_parent_id is missing, ten lookups succeed and
      // the exception still names us_parent_id, because id was set just before this search.
      id = R.id.us_parent_id;
      TextView usParentId = ViewBindings.findChildViewById(rootView, id);
      if (usParentId == null) {
        break missingId;
      }

      return new ViewPageContentBinding((LinearLayout) rootView, binding_ad, flContent, ivHb, tvCode,
          tvLoginTime, tvMoneyGoldCoin, tvMoneyRedPacket, tvNickname, tvWithdrawal,
          tvWithdrawalHongBao, usParentId);
    }
    // getResourceName converts the int id into a package:type/name string for the message. The
    // same NullPointerException is thrown whichever view is absent, so callers see one failure
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
