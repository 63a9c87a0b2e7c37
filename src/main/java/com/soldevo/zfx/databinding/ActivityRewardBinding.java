/*
 * Binds the activity_reward layout to typed references: fifteen descendant views plus the
 * LinearLayout root. inflate builds the view tree and hands it to bind, which searches for each id
 * in declaration order. The binding is constructed only after all fifteen lookups succeed. Because
 * the constructor is private, bind is the only way to obtain an instance, so every public field is
 * non-null for the life of the object. Nothing is cached between calls, so each bind repeats all
 * fifteen lookups.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class ActivityRewardBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView incomeMgc;

  public final ImageView ivQrCode;

  public final LinearLayout llClick;

  public final LinearLayout llQqHao;

  public final LinearLayout llQqQun;

  public final LinearLayout llService;

  /**
   * Like the other fields, this is typed to match the layout. The result of findChildViewById is
   * generic, so assigning it to a RelativeLayout local in bind inserts a cast. A different widget
   * type under sig_ad_rl_1 therefore throws ClassCastException at that assignment rather than
   * being treated as missing.
   */
  public final RelativeLayout sigAdRl1;

  public final TextView tvClickHb;

  public final TextView tvClickJb;

  public final TextView tvHongbao;

  public final TextView tvQqHao;

  public final TextView tvQqHaoContent;

  public final TextView tvQqQun;

  public final TextView tvQqQunContent;

  public final TextView tvTitle;

  private ActivityRewardBinding(LinearLayout rootView, TextView incomeMgc, ImageView ivQrCode,
      LinearLayout llClick, LinearLayout llQqHao, LinearLayout llQqQun, LinearLayout llService,
      RelativeLayout sigAdRl1, TextView tvClickHb, TextView tvClickJb, TextView tvHongbao,
      TextView tvQqHao, TextView tvQqHaoContent, TextView tvQqQun, TextView tvQqQunContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.incomeMgc = incomeMgc;
    this.ivQrCode = ivQrCode;
    this.llClick = llClick;
    this.llQqHao = llQqHao;
    this.llQqQun = llQqQun;
    this.llService = llService;
    this.sigAdRl1 = sigAdRl1;
    this.tvClickHb = tvClickHb;
    this.tvClickJb = tvClickJb;
    this.tvHongbao = tvHongbao;
    this.tvQqHao = tvQqHao;
    this.tvQqHaoContent = tvQqHaoContent;
    this.tvQqQun = tvQqQun;
    this.tvQqQunContent = tvQqQunContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to resolve layout params, and attachment is done manually below,
    // so both flag values share one code path. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRewardBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView
    // rather than rootView itself and returns null when rootView is not a ViewGroup. In that case
    // the first id, income_mgc, is the one reported as missing.
    missingId: {
      id = R.id.income_mgc;
      TextView incomeMgc = ViewBindings.findChildViewById(rootView, id);
      if (incomeMgc == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_click;
      LinearLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_qq_hao;
      LinearLayout llQqHao = ViewBindings.findChildViewById(rootView, id);
      if (llQqHao == null) {
        break missingId;
      }

      id = R.id.ll_qq_qun;
      LinearLayout llQqQun = ViewBindings.findChildViewById(rootView, id);
      if (llQqQun == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.sig_ad_rl_1;
      RelativeLayout sigAdRl1 = ViewBindings.findChildViewById(rootView, id);
      if (sigAdRl1 == null) {
        break missingId;
      }

      id = R.id.tv_click_hb;
      TextView tvClickHb = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHb == null) {
        break missingId;
      }

      id = R.id.tv_click_jb;
      TextView tvClickJb = ViewBindings.findChildViewById(rootView, id);
      if (tvClickJb == null) {
        break missingId;
      }

      id = R.id.tv_hongbao;
      TextView tvHongbao = ViewBindings.findChildViewById(rootView, id);
      if (tvHongbao == null) {
        break missingId;
      }

      id = R.id.tv_qq_hao;
      TextView tvQqHao = ViewBindings.findChildViewById(rootView, id);
      if (tvQqHao == null) {
        break missingId;
      }

      id = R.id.tv_qq_hao_content;
      TextView tvQqHaoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQqHaoContent == null) {
        break missingId;
      }

      id = R.id.tv_qq_qun;
      TextView tvQqQun = ViewBindings.findChildViewById(rootView, id);
      if (tvQqQun == null) {
        break missingId;
      }

      id = R.id.tv_qq_qun_content;
      TextView tvQqQunContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQqQunContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityRewardBinding((LinearLayout) rootView, incomeMgc, ivQrCode, llClick,
          llQqHao, llQqQun, llService, sigAdRl1, tvClickHb, tvClickJb, tvHongbao, tvQqHao,
          tvQqHaoContent, tvQqQun, tvQqQunContent, tvTitle);
    }
    // id still names the lookup that failed. For example, if only tv_title is absent, all fourteen
    // earlier lookups succeed and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
