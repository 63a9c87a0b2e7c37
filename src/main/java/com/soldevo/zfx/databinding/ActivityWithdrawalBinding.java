/*
 * Binds the withdrawal screen layout to typed references beneath a LinearLayout root: an
 * ATNativeAdView, a MyGridView, a LinearLayout and six text views. inflate builds the tree and
 * defers to bind, which checks the nine ids in declaration order and stops at the first absent
 * one. A binding is constructed only after all nine are found, so the public fields never need
 * null checks.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.view.MyGridView;
import com.soldevo.zfx.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed to the native ad view class. bind finds it by fl_full and checks its class at the
   * assignment, where a mismatch throws ClassCastException.
   */
  public final ATNativeAdView flFull;

  public final MyGridView gvMoney;

  public final LinearLayout llPayMoney;

  public final TextView tvCurrentMoney;

  public final TextView tvDescribe;

  public final TextView tvMoneyGoldCoin;

  public final TextView tvWithdrawal;

  public final TextView tvWithdrawalRecord;

  public final TextView tvWithdrawalStatus;

  private ActivityWithdrawalBinding(LinearLayout rootView, ATNativeAdView flFull,
      MyGridView gvMoney, LinearLayout llPayMoney, TextView tvCurrentMoney, TextView tvDescribe,
      TextView tvMoneyGoldCoin, TextView tvWithdrawal, TextView tvWithdrawalRecord,
      TextView tvWithdrawalStatus) {
    this.rootView = rootView;
    this.flFull = flFull;
    this.gvMoney = gvMoney;
    this.llPayMoney = llPayMoney;
    this.tvCurrentMoney = tvCurrentMoney;
    this.tvDescribe = tvDescribe;
    this.tvMoneyGoldCoin = tvMoneyGoldCoin;
    this.tvWithdrawal = tvWithdrawal;
    this.tvWithdrawalRecord = tvWithdrawalRecord;
    this.tvWithdrawalStatus = tvWithdrawalStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. The returned root has no parent until the caller
   * adds it.
   */
  public static ActivityWithdrawalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWithdrawalBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these blocks decides which id is reported. If both tv_describe and
    // tv_withdrawal are absent, the break happens at tv_describe, so only that name appears in the
    // message.
    missingId: {
      id = R.id.fl_full;
      ATNativeAdView flFull = ViewBindings.findChildViewById(rootView, id);
      if (flFull == null) {
        break missingId;
      }

      id = R.id.gv_money;
      MyGridView gvMoney = ViewBindings.findChildViewById(rootView, id);
      if (gvMoney == null) {
        break missingId;
      }

      id = R.id.ll_pay_money;
      LinearLayout llPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (llPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_current_money;
      TextView tvCurrentMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMoney == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_moneyGoldCoin;
      TextView tvMoneyGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_record;
      TextView tvWithdrawalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_status;
      TextView tvWithdrawalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalStatus == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, flFull, gvMoney, llPayMoney,
          tvCurrentMoney, tvDescribe, tvMoneyGoldCoin, tvWithdrawal, tvWithdrawalRecord,
          tvWithdrawalStatus);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // failure names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
