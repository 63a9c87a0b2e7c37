/*
 * Binds the twenty named children of the a_activity_set_up_style2 layout to final fields, with a
 * FrameLayout as root. inflate builds the tree and calls bind, which looks up every id in a fixed
 * order and throws on the first one that finds no view, naming it. Only when all twenty resolve
 * does bind call the private constructor. Many fields share the ConstraintLayout and TextView
 * types, so the positional argument order between bind and the constructor is what keeps each view
 * in its own field.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldevo.zfx.R;

public final class AActivitySetUpStyle2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView ivActionbarLeft;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * The ll fields from llDelete to llWithdraw, plus layoutTitle, are all ConstraintLayout, so the
   * compiler cannot catch two of them being swapped in the constructor call.
   */
  @NonNull
  public final ConstraintLayout llDelete;

  @NonNull
  public final ConstraintLayout llDetailedList;

  @NonNull
  public final ConstraintLayout llFeedback;

  @NonNull
  public final ConstraintLayout llPermissionList;

  @NonNull
  public final ConstraintLayout llPrivacyPolicy;

  @NonNull
  public final ConstraintLayout llProtectingChildren;

  @NonNull
  public final ConstraintLayout llSdk;

  @NonNull
  public final ConstraintLayout llSetup;

  @NonNull
  public final ConstraintLayout llSummary;

  @NonNull
  public final ConstraintLayout llUserAgreement;

  @NonNull
  public final ConstraintLayout llWithdraw;

  /**
   * The five TextView fields likewise share a type; their positions in the constructor parameter
   * list must match bind's argument list.
   */
  @NonNull
  public final TextView tvActionbarTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Assigns each argument to the field of the same name; with twenty-one parameters of only four
   * types, a reordered parameter list still compiles, so changes here must be mirrored in bind's
   * constructor call.
   */
  private AActivitySetUpStyle2Binding(@NonNull FrameLayout rootView, @NonNull ImageView imBg,
      @NonNull ImageView ivActionbarLeft, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutTitle, @NonNull ConstraintLayout llDelete,
      @NonNull ConstraintLayout llDetailedList, @NonNull ConstraintLayout llFeedback,
      @NonNull ConstraintLayout llPermissionList, @NonNull ConstraintLayout llPrivacyPolicy,
      @NonNull ConstraintLayout llProtectingChildren, @NonNull ConstraintLayout llSdk,
      @NonNull ConstraintLayout llSetup, @NonNull ConstraintLayout llSummary,
      @NonNull ConstraintLayout llUserAgreement, @NonNull ConstraintLayout llWithdraw,
      @NonNull TextView tvActionbarTitle, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.imBg = imBg;
    this.ivActionbarLeft = ivActionbarLeft;
    this.ivLogo = ivLogo;
    this.layoutTitle = layoutTitle;
    this.llDelete = llDelete;
    this.llDetailedList = llDetailedList;
    this.llFeedback = llFeedback;
    this.llPermissionList = llPermissionList;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llProtectingChildren = llProtectingChildren;
    this.llSdk = llSdk;
    this.llSetup = llSetup;
    this.llSummary = llSummary;
    this.llUserAgreement = llUserAgreement;
    this.llWithdraw = llWithdraw;
    this.tvActionbarTitle = tvActionbarTitle;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvVersionName = tvVersionName;
  }

  /**
   * Returns the view that was passed to bind, so it is the same object whose children the fields
   * point into.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivitySetUpStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivitySetUpStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.a_activity_set_up_style2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivitySetUpStyle2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block before the constructor; with twenty ids, the one
    // reported is always the earliest absent in this sequence, so ll_sdk is named ahead of tv_id
    // if both are missing.
    missingId: {
      id = R.id.im_bg;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // local's type, so a view of the wrong class under an id throws ClassCastException rather
      // than reaching the missing-id path.
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.iv_actionbar_left;
      ImageView ivActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivActionbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      ConstraintLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_detailed_list;
      ConstraintLayout llDetailedList = ViewBindings.findChildViewById(rootView, id);
      if (llDetailedList == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      ConstraintLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_permission_list;
      ConstraintLayout llPermissionList = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionList == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      ConstraintLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_protecting_children;
      ConstraintLayout llProtectingChildren = ViewBindings.findChildViewById(rootView, id);
      if (llProtectingChildren == null) {
        break missingId;
      }

      id = R.id.ll_sdk;
      ConstraintLayout llSdk = ViewBindings.findChildViewById(rootView, id);
      if (llSdk == null) {
        break missingId;
      }

      id = R.id.ll_setup;
      ConstraintLayout llSetup = ViewBindings.findChildViewById(rootView, id);
      if (llSetup == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      ConstraintLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      ConstraintLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      ConstraintLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the cast requires the
      // root to be a FrameLayout.
      return new AActivitySetUpStyle2Binding((FrameLayout) rootView, imBg, ivActionbarLeft, ivLogo,
          layoutTitle, llDelete, llDetailedList, llFeedback, llPermissionList, llPrivacyPolicy,
          llProtectingChildren, llSdk, llSetup, llSummary, llUserAgreement, llWithdraw,
          tvActionbarTitle, tvId, tvName, tvNickname, tvVersionName);
    }
    // id still holds the id of the lookup that broke out, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
