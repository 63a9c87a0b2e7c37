/*
 * Binds the a_view_page_my_style2 layout to 36 typed view fields so callers read views from fields
 * rather than searching for them again. Both inflate overloads build the view tree and then pass
 * it to bind. bind looks up each id beneath the root in a fixed order, stops at the first one that
 * is absent, and otherwise hands every view to the private constructor. Because instances come
 * only from bind, every public field is non-null once an object exists. The root is exposed as a
 * FrameLayout.
 */
package com.soldevo.zfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.hjq.bar.TitleBar;
import com.soldevo.zfx.R;
import com.ruffian.library.widget.RTextView;

public final class AViewPageMyStyle2Binding implements ViewBinding {
  /**
   * Kept as the concrete FrameLayout so getRoot can narrow ViewBinding's View return type, which
   * is allowed because Java permits covariant return types.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * adBottom and adTop must be ATNativeAdView instances in the layout, because the generic lookup
   * in bind is cast to the declared local type on assignment. A view of another class under these
   * ids throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ATNativeAdView adBottom;

  @NonNull
  public final ATNativeAdView adTop;

  @NonNull
  public final TextView channelPackage;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final ImageView ivInviteRecord;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llChannelType;

  /**
   * llInvite and llJt are declared as TextView, while the other ll-prefixed ids here are
   * LinearLayout. The layout must use exactly these classes or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView llInvite;

  @NonNull
  public final LinearLayout llInviteNo;

  @NonNull
  public final LinearLayout llInviteRecord;

  @NonNull
  public final TextView llJt;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llSetup;

  @NonNull
  public final LinearLayout llSj;

  @NonNull
  public final LinearLayout llSj1;

  @NonNull
  public final TitleBar meTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView taskLeft;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDt;

  @NonNull
  public final TextView tvInviteRecord;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyGoldCoin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvParentId;

  @NonNull
  public final TextView tvRewardRecord;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVcode;

  /**
   * tvWriteParentId is the only text view typed as RTextView, so the layout element under
   * tv_write_parent_id must be that class or a subclass of it.
   */
  @NonNull
  public final RTextView tvWriteParentId;

  @NonNull
  public final TextView tvZs;

  private AViewPageMyStyle2Binding(@NonNull FrameLayout rootView, @NonNull ATNativeAdView adBottom,
      @NonNull ATNativeAdView adTop, @NonNull TextView channelPackage, @NonNull ImageView imBg,
      @NonNull ImageView imageUser, @NonNull ImageView ivInviteRecord,
      @NonNull ImageView ivSignIn, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llChannelType,
      @NonNull TextView llInvite, @NonNull LinearLayout llInviteNo,
      @NonNull LinearLayout llInviteRecord, @NonNull TextView llJt,
      @NonNull LinearLayout llRecommend, @NonNull LinearLayout llSetup, @NonNull LinearLayout llSj,
      @NonNull LinearLayout llSj1, @NonNull TitleBar meTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView taskLeft, @NonNull TextView tvCode, @NonNull TextView tvCount,
      @NonNull TextView tvDt, @NonNull TextView tvInviteRecord, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyGoldCoin, @NonNull TextView tvNickname, @NonNull TextView tvParentId,
      @NonNull TextView tvRewardRecord, @NonNull TextView tvSetup, @NonNull TextView tvSignIn,
      @NonNull TextView tvTime, @NonNull TextView tvVcode, @NonNull RTextView tvWriteParentId,
      @NonNull TextView tvZs) {
    // Plain field stores. The arguments arrive in the same order as the parameter list, so adding
    // a view means changing the field, this assignment, the parameter list and the call in bind
    // together.
    this.rootView = rootView;
    this.adBottom = adBottom;
    this.adTop = adTop;
    this.channelPackage = channelPackage;
    this.imBg = imBg;
    this.imageUser = imageUser;
    this.ivInviteRecord = ivInviteRecord;
    this.ivSignIn = ivSignIn;
    this.layoutTop = layoutTop;
    this.linearLayout3 = linearLayout3;
    this.llChannelType = llChannelType;
    this.llInvite = llInvite;
    this.llInviteNo = llInviteNo;
    this.llInviteRecord = llInviteRecord;
    this.llJt = llJt;
    this.llRecommend = llRecommend;
    this.llSetup = llSetup;
    this.llSj = llSj;
    this.llSj1 = llSj1;
    this.meTitle = meTitle;
    this.progressBar = progressBar;
    this.taskLeft = taskLeft;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvDt = tvDt;
    this.tvInviteRecord = tvInviteRecord;
    this.tvMoney = tvMoney;
    this.tvMoneyGoldCoin = tvMoneyGoldCoin;
    this.tvNickname = tvNickname;
    this.tvParentId = tvParentId;
    this.tvRewardRecord = tvRewardRecord;
    this.tvSetup = tvSetup;
    this.tvSignIn = tvSignIn;
    this.tvTime = tvTime;
    this.tvVcode = tvVcode;
    this.tvWriteParentId = tvWriteParentId;
    this.tvZs = tvZs;
  }

  /**
   * Returns the FrameLayout that bind received, which is the top of the inflated tree. Callers
   * pass this to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach step. Without a parent, the inflater has
   * no container to take layout parameters from for the root.
   */
  @NonNull
  public static AViewPageMyStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced at addView.
   * With a parent but attachToParent false, the root is built with the parent's layout parameters
   * but is left detached.
   */
  @NonNull
  public static AViewPageMyStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. The parent
    // only supplies layout parameters here, and attaching is done explicitly afterwards with
    // addView.
    View root = inflater.inflate(R.layout.a_view_page_my_style2, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child before bind runs. If bind then throws, the partly
      // bound root stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order. Each lookup searches the root's descendants, and a null
   * result jumps to the throw with that id. rootView must be a FrameLayout, because the
   * constructor call casts it.
   */
  @NonNull
  public static AViewPageMyStyle2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // id is updated before every lookup, so when a break leaves the block it holds exactly the id
    // that failed.
    missingId: {
      id = R.id.ad_bottom;
      // The generic return type lets each result be assigned straight to its declared type. The
      // cast is checked at the assignment, so a mismatch throws ClassCastException here, not a
      // missing-view error.
      ATNativeAdView adBottom = ViewBindings.findChildViewById(rootView, id);
      if (adBottom == null) {
        // Only the first absent view is reported. For example, if ad_bottom and tv_zs are both
        // absent, the check stops here and ad_bottom is named.
        break missingId;
      }

      id = R.id.ad_top;
      ATNativeAdView adTop = ViewBindings.findChildViewById(rootView, id);
      if (adTop == null) {
        break missingId;
      }

      id = R.id.channel_package;
      TextView channelPackage = ViewBindings.findChildViewById(rootView, id);
      if (channelPackage == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.iv_invite_record;
      ImageView ivInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteRecord == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_channel_type;
      LinearLayout llChannelType = ViewBindings.findChildViewById(rootView, id);
      if (llChannelType == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      TextView llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_invite_no;
      LinearLayout llInviteNo = ViewBindings.findChildViewById(rootView, id);
      if (llInviteNo == null) {
        break missingId;
      }

      id = R.id.ll_invite_record;
      LinearLayout llInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (llInviteRecord == null) {
        break missingId;
      }

      id = R.id.ll_jt;
      TextView llJt = ViewBindings.findChildViewById(rootView, id);
      if (llJt == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_setup;
      LinearLayout llSetup = ViewBindings.findChildViewById(rootView, id);
      if (llSetup == null) {
        break missingId;
      }

      id = R.id.ll_sj;
      LinearLayout llSj = ViewBindings.findChildViewById(rootView, id);
      if (llSj == null) {
        break missingId;
      }

      id = R.id.ll_sj1;
      LinearLayout llSj1 = ViewBindings.findChildViewById(rootView, id);
      if (llSj1 == null) {
        break missingId;
      }

      id = R.id.me_title;
      TitleBar meTitle = ViewBindings.findChildViewById(rootView, id);
      if (meTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.task_left;
      TextView taskLeft = ViewBindings.findChildViewById(rootView, id);
      if (taskLeft == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_dt;
      TextView tvDt = ViewBindings.findChildViewById(rootView, id);
      if (tvDt == null) {
        break missingId;
      }

      id = R.id.tv_invite_record;
      TextView tvInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRecord == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_moneyGoldCoin;
      TextView tvMoneyGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyGoldCoin == null) {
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

      id = R.id.tv_reward_record;
      TextView tvRewardRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRecord == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vcode;
      TextView tvVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvVcode == null) {
        break missingId;
      }

      id = R.id.tv_write_parent_id;
      RTextView tvWriteParentId = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteParentId == null) {
        break missingId;
      }

      id = R.id.tv_zs;
      TextView tvZs = ViewBindings.findChildViewById(rootView, id);
      if (tvZs == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The FrameLayout cast throws ClassCastException
      // if the layout root is another ViewGroup, even though every child was found.
      return new AViewPageMyStyle2Binding((FrameLayout) rootView, adBottom, adTop, channelPackage,
          imBg, imageUser, ivInviteRecord, ivSignIn, layoutTop, linearLayout3, llChannelType,
          llInvite, llInviteNo, llInviteRecord, llJt, llRecommend, llSetup, llSj, llSj1, meTitle,
          progressBar, taskLeft, tvCode, tvCount, tvDt, tvInviteRecord, tvMoney, tvMoneyGoldCoin,
          tvNickname, tvParentId, tvRewardRecord, tvSetup, tvSignIn, tvTime, tvVcode,
          tvWriteParentId, tvZs);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of a bare number. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so a missing required view fails the same way a null
    // dereference would, with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
