/*
 * Runs the settings screen. It shows the avatar, nickname, user ID, app version and app label, and
 * turns each row into navigation: web pages for the policy documents, the system app-details page,
 * feedback, account deletion, and a two-step withdraw dialog. initClick binds the text views and
 * click listeners. onCreate writes tvVersionName and tvName, so initClick must have run before
 * those lines. onClick sends each row click to a page or a dialog, and the two dialog fields hold
 * the open dialogs so their buttons can close them.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fm.base.BaseActivity;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.VersionUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.zzhoujay.richtext.RichText;

public class SetUpActivity extends BaseActivity {

  private TextView tvVersionName;
  private ImageView iv_logo;
  private TextView tvName;
  private TextView tvNickname;
  private TextView tvId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    setContentView(R.layout.a_activity_set_up_style2);
    super.onCreate(savedInstanceState);
    AppManager.getAppManager().addActivity(this);
    if (BuildConfig.isShow) {
      View view = findViewById(R.id.im_bg);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    }
    LogUtils.init(this);

    tvActionbarTitle.setText("设置");
    // Glide shows the launcher icon as a placeholder until userInfo's picture URL loads.
    iv_logo = findViewById(R.id.iv_logo);
    // 加载头像
    Glide.with(this).load(userInfo.getPicture()).placeholder(R.mipmap.ic_launcher).into(iv_logo);
    // 监听返回
    ivActionbarLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    }); // 版本号
    // The version name from VersionUtils is shown after the "版本V" prefix.
    tvVersionName.setText("版本V" + VersionUtils.getAppVersionName(this));
    // 获取当前包名
    String packName = getPackageName();
    PackageManager packageManager = getPackageManager();
    PackageInfo packInfo;

    try {
      packInfo = packageManager.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      // A NameNotFoundException for the app's own package is rethrown unchecked, which ends
      // onCreate with a crash.
      throw new RuntimeException(e);
    }
    // The label is the app's display name as installed, shown after "关于".
    String appName = packInfo.applicationInfo.loadLabel(packageManager).toString();
    tvName.setText("关于" + appName);
  }

  @Override
  public void initClick() {
    super.initClick();

    // ImmersionBar pads layout_title so the title bar sits below the status bar.
    ImmersionBar.with(this).titleBar(findViewById(R.id.layout_title)).init();
    findViewById(R.id.ll_summary).setOnClickListener(this);
    findViewById(R.id.ll_privacy_policy).setOnClickListener(this);
    findViewById(R.id.ll_protecting_children).setOnClickListener(this);
    findViewById(R.id.ll_user_agreement).setOnClickListener(this);
    findViewById(R.id.ll_sdk).setOnClickListener(this);
    findViewById(R.id.ll_detailed_list).setOnClickListener(this);
    findViewById(R.id.ll_permission_list).setOnClickListener(this);
    findViewById(R.id.ll_setup).setOnClickListener(this);
    findViewById(R.id.ll_withdraw).setOnClickListener(this);
    findViewById(R.id.ll_feedback).setOnClickListener(this);
    findViewById(R.id.ll_delete).setOnClickListener(this);

    tvVersionName = findViewById(R.id.tv_version_name);
    tvName = findViewById(R.id.tv_name);
    tvNickname = findViewById(R.id.tv_nickname);
    tvId = findViewById(R.id.tv_id);

    // The ID is joined with "" so setText gets it as text; both values come from the base class's
    // userInfo.
    tvNickname.setText(userInfo.getNickname());
    tvId.setText(userInfo.getID()+"");
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Two helpers open WebViewActivity. The base-class sendIntent passes only a page title. The
    // local sendIntent(name, tag) also adds a "tag" extra ("yszc" or "yhxy") that WebViewActivity
    // receives along with the name.
    switch (v.getId()) { // 隐私政策概要
      case R.id.ll_summary:
        sendIntent(SetUpActivity.this, WebViewActivity.class, "隐私政策概要");
        break;
      // 隐私政策
      case R.id.ll_privacy_policy:
        sendIntent("隐私政策", "yszc");
        break;
      // 儿童隐私保护声明
      case R.id.ll_protecting_children:
        sendIntent(SetUpActivity.this, WebViewActivity.class, "儿童隐私保护声明");
        break;
      // 用户协议
      case R.id.ll_user_agreement:
        sendIntent("用户协议", "yhxy");
        break;
      // 第三方SDK清单
      case R.id.ll_sdk:
        sendIntent(SetUpActivity.this, WebViewActivity.class, "第三方SDK清单");
        break;
      // 个人信息收集清单
      case R.id.ll_detailed_list:
        sendIntent(SetUpActivity.this, WebViewActivity.class, "个人信息收集清单");
        break;
      // 权限列表
      case R.id.ll_permission_list:
        sendIntent(SetUpActivity.this, WebViewActivity.class, "权限列表");
        break;
      // 打开应用详情设置
      case R.id.ll_setup:
        // Opens the system's app-details settings for this package. If no activity can handle that
        // intent, the user gets a toast.
        try {
          Uri uri =
              Uri.parse("package:" + DeviceUtils.getInstance().getPackageName(SetUpActivity.this));
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
          startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
          ToastUtils.debugShowLong("无法找到该应用", "无法找到该应用");
        }

        break;
      case R.id.ll_withdraw:
        showWithdraw();
        break;
      // 问题反馈
      case R.id.ll_feedback:
        sendIntent(SetUpActivity.this, ProblemFeedbackActivity.class);
        break;
      case R.id.ll_delete:
        sendIntent(SetUpActivity.this, DeleteUserActivity.class);
        break;
    }
  }

  /**
   * First withdraw dialog. OK opens the confirm dialog on top without closing this one; "no"
   * dismisses only this one.
   */
  private void showWithdraw() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // 获取布局
    View view = LayoutInflater.from(this).inflate(R.layout.pop_withdraw, null);
    // 设置View
    builder.setView(view);

    View btnOk = view.findViewById(R.id.tv_ok);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showWithdrawSure();
      }
    });

    View btnNo = view.findViewById(R.id.tv_no);
    btnNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (alertDialog != null) {
          alertDialog.dismiss();
        }
      }
    });
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    alertDialog.setCancelable(false);
    alertDialog.show();
  }

  private void showWithdrawSure() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // 获取布局
    View view = LayoutInflater.from(this).inflate(R.layout.pop_withdraw_sure, null);
    // 设置View
    builder.setView(view);

    TextView tvWeb = view.findViewById(R.id.tv_web);
    // RichText renders the HTML into tvWeb, turning the two anchor tags into links to the user
    // agreement and the privacy policy.
    RichText.fromHtml(
        "根据国家规定，需同意协议内容方可进入应用，您可以通过阅读完整版<a href=\"https://docs" + ".example//setup/用户协议.html" +
            "\">《用户协议》</a>和<a href=\"https://docs" +
            ".example//setup/隐私政策.html\">《隐私政策》</a>了解详细信息").into(tvWeb);
    View btnOk = view.findViewById(R.id.tv_ok);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // "Agree" closes both the confirm dialog and the first dialog. Both fields are set by the
        // time this button can be clicked, because the first dialog opened this one.
        if (alertDialog != null && alertDialogSure != null) {
          alertDialogSure.dismiss();
          alertDialog.dismiss();
        }
      }
    });

    View btnNo = view.findViewById(R.id.tv_no);
    btnNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Refusing calls finishAffinity, which finishes this activity and those below it in the
        // task, so the user leaves the app instead of going back to settings.
        finishAffinity();
      }
    });
    alertDialogSure = builder.create();
    alertDialogSure.getWindow().setBackgroundDrawableResource(R.color.transparent);
    alertDialogSure.setCancelable(false);
    alertDialogSure.show();
  }

  /**
   * Local overload that also adds the "tag" extra, used for the privacy policy and the user
   * agreement.
   */
  private void sendIntent(String name, String tag) {
    Intent intent = new Intent(SetUpActivity.this, WebViewActivity.class);
    intent.putExtra("tag", tag);
    intent.putExtra("name", name);
    startActivity(intent);
  }

  /**
   * alertDialog holds the first withdraw dialog and alertDialogSure the confirm dialog. Opening
   * either again replaces the reference, so only the latest one can be dismissed through these
   * fields.
   */
  private AlertDialog alertDialog;
  private AlertDialog alertDialogSure;

}
