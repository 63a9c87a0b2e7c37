/*
 * Binds the content-style page layout: a FrameLayout root carrying fifteen required views, namely
 * eight TextViews, two RTextViews, two LinearLayouts, two ImageViews and one ATNativeAdView.
 * inflate produces the tree and delegates to bind. bind is the only place instances are created,
 * through the private constructor. Lookups run in the order the fields are declared, and the first
 * absent id ends binding with a NullPointerException naming it, so no later view is checked once
 * one is missing.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.soldevo.zfx.R;
import com.ruffian.library.widget.RTextView;

public final class AViewPageContentStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView channelPackage;

  @NonNull
  public final ATNativeAdView flContent;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llTx;

  @NonNull
  public final RTextView moneyGoldCoinWith;

  @NonNull
  public final RTextView moneyRedPacketWith;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMoneyGoldCoin;

  @NonNull
  public final TextView tvMoneyRedPacket;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvParentId;

  @NonNull
  public final TextView tvTime;

  private AViewPageContentStyleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView channelPackage, @NonNull ATNativeAdView flContent,
      @NonNull ImageView imBg, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout llTx, @NonNull RTextView moneyGoldCoinWith,
      @NonNull RTextView moneyRedPacketWith, @NonNull TextView tvCode, @NonNull TextView tvLevel,
      @NonNull TextView tvMoneyGoldCoin, @NonNull TextView tvMoneyRedPacket,
      @NonNull TextView tvNickname, @NonNull TextView tvParentId, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.channelPackage = channelPackage;
    this.flContent = flContent;
    this.imBg = imBg;
    this.ivLogo = ivLogo;
    this.layoutTop = layoutTop;
    this.llTx = llTx;
    this.moneyGoldCoinWith = moneyGoldCoinWith;
    this.moneyRedPacketWith = moneyRedPacketWith;
    this.tvCode = tvCode;
    this.tvLevel = tvLevel;
    this.tvMoneyGoldCoin = tvMoneyGoldCoin;
    this.tvMoneyRedPacket = tvMoneyRedPacket;
    this.tvNickname = tvNickname;
    this.tvParentId = tvParentId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AViewPageContentStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AViewPageContentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the view is added
    // exactly once, by addView below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.a_view_page_content_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AViewPageContentStyleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so every break leaves it holding the id that returned
    // null, and the message below is built from that id. For example, a layout lacking ll_tx
    // passes the first five lookups and breaks with id set to R.id.ll_tx.
    int id;
    missingId: {
      id = R.id.channel_package;
      TextView channelPackage = ViewBindings.findChildViewById(rootView, id);
      if (channelPackage == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ATNativeAdView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_tx;
      LinearLayout llTx = ViewBindings.findChildViewById(rootView, id);
      if (llTx == null) {
        break missingId;
      }

      id = R.id.moneyGoldCoin_with;
      // The RTextView type comes from generic inference on findChildViewById. If a view with this
      // id exists but is of another type, a ClassCastException is thrown here instead of the
      // missing-view error.
      RTextView moneyGoldCoinWith = ViewBindings.findChildViewById(rootView, id);
      if (moneyGoldCoinWith == null) {
        break missingId;
      }

      id = R.id.moneyRedPacket_with;
      RTextView moneyRedPacketWith = ViewBindings.findChildViewById(rootView, id);
      if (moneyRedPacketWith == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_Level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tv_parent_id;
      TextView tvParentId = ViewBindings.findChildViewById(rootView, id);
      if (tvParentId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout. All sixteen references
      // are then stored in final fields and never rebound.
      return new AViewPageContentStyleBinding((FrameLayout) rootView, channelPackage, flContent,
          imBg, ivLogo, layoutTop, llTx, moneyGoldCoinWith, moneyRedPacketWith, tvCode, tvLevel,
          tvMoneyGoldCoin, tvMoneyRedPacket, tvNickname, tvParentId, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
