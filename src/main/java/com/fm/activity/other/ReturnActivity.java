/*
 * Starts the app on the splash layout, bans three ad network IDs in the ad SDK, and may show a
 * blocking dialog. The dialog only appears when the intent's action is "com.action.retun", and the
 * prompt or warning text comes from intent extras. The prompt dialog offers two choices: exit the
 * whole app, or clear saved settings, lift the ad ban and start SplashActivity again. The warning
 * dialog has no buttons and cannot be cancelled, so it stays up until this activity is destroyed.
 * The one alertDialog field is shared by both dialogs and dismissed in onDestroy.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.anythink.core.api.ATSDK;
import com.fm.base.BaseActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.soldevo.zfx.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示提示或警告内容
 */
public class ReturnActivity extends BaseActivity {

  /**
   * Holds whichever dialog was shown last, so onDestroy can dismiss it and the dialog window does
   * not outlive the activity.
   */
  private AlertDialog alertDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_activity_splash);

    LogUtils.init(this);
    ImmersionBar.with(this).init();
    AppManager.getAppManager().addActivity(this);
    // Shows the im_bg view only when the BuildConfig.isShow flag is set; the null check covers a
    // layout that has no such view.
    if (BuildConfig.isShow) {
      View view = findViewById(R.id.im_bg);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    }

    TextView appInfo = findViewById(R.id.app_info);
    // 版本信息  详细版本（版本-包-渠道）
    if (StrUtil.isNotEmpty("1.0.0")) {
      appInfo.setText("1.0.0-1000-1");
    }

    // 获取从上个页面传过来的数据
    Intent intent = getIntent();
    // 禁用广告插件商
    List<String> bannedAdPluginManufacturerList = new ArrayList<>();
    // 添加不使用的广告商id
    bannedAdPluginManufacturerList.add("8");
    // The IDs go to ATSDK as strings. They are set before any dialog is shown, so they stay banned
    // while this screen is up; the prompt's OK button lifts the ban by passing null.
    bannedAdPluginManufacturerList.add("15");
    bannedAdPluginManufacturerList.add("28");
    // 设置禁用广告 id
    ATSDK.setForbidNetworkFirmIdList(bannedAdPluginManufacturerList);

    if (intent != null) {
      // Any other action, or a null intent, just leaves the splash layout on screen with no
      // dialog.
      if ("com.action.retun".equals(intent.getAction())) {
        // 提示使用 dialog
        String prompt = intent.getStringExtra(BaseEnum.Prompt.getKey());
        // 警告使用 dialog
        String warning = intent.getStringExtra(BaseEnum.Warning.getKey());

        // The prompt wins: if both extras are non-empty, only promptDialog runs. If both are empty
        // or null, nothing is shown.
        if (StrUtil.isNotEmpty(prompt)) {
          promptDialog(prompt);
        } else if (StrUtil.isNotEmpty(warning)) {
          warningDialog(warning);
        }
      }
    }
  }

  /**
   * 提示
   */
  private void promptDialog(String content) {
    // Inflates pop_retun with a "提示" title and both buttons visible.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // 获取布局
    View view = LayoutInflater.from(this).inflate(R.layout.pop_retun, null);
    // 设置View
    builder.setView(view);

    // 获取内容布局 TextView
    TextView tvContent = view.findViewById(R.id.tv_content);
    // 获取标题 TextView
    TextView tvTitle = view.findViewById(R.id.tv_title);
    tvTitle.setText("提示");
    //返回退出
    TextView tvNo = view.findViewById(R.id.tv_no);
    TextView tvOk = view.findViewById(R.id.tv_ok);
    ReturnActivity context = this;

    // The "no" button exits the whole app through AppManager instead of closing just this dialog.
    tvNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // 退出程序
        AppManager.getAppManager().AppExit(context);
      }
    });

    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The order matters: SPUtils.Init picks the settings file first, so the clear() after it
        // wipes that file. The ad ban is lifted before SplashActivity starts, and then this
        // activity finishes.
        AppConfig.isHandlingNoLogin = false;
        // 清除配置文件中的缓存
        SPUtils.Init(BaseEnum.Setting.getKey());
        SPUtils.clear();
        // 释放被禁用的广告
        ATSDK.setForbidNetworkFirmIdList(null);

        Intent intent = new Intent(context, SplashActivity.class);
        startActivity(intent);

        finish();
      }
    });
    // 设置提示文本
    tvContent.setText(content);
    alertDialog = builder.create();
    // A transparent window background lets the inflated layout's own background show instead of
    // the default dialog frame.
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    // 设置对话框外部无法取消
    alertDialog.setCancelable(false);
    // 显示弹框
    alertDialog.show();
  }

  /**
   * 警告
   */

  private void warningDialog(String content) {

    // Reuses pop_retun but hides ll_btn and sets the title to "警告". With no buttons and
    // setCancelable(false), the dialog gives no way to close it.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    View view = LayoutInflater.from(this).inflate(R.layout.pop_retun, null);

    builder.setView(view);

    TextView tvContent = view.findViewById(R.id.tv_content);
    LinearLayout llBtn = view.findViewById(R.id.ll_btn);
    llBtn.setVisibility(View.GONE);

    TextView tvTitle = view.findViewById(R.id.tv_title);
    tvTitle.setText("警告");

    tvContent.setText(content);
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    alertDialog.setCancelable(false);
    alertDialog.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 关闭弹框
    if (alertDialog != null) {
      // Runs for either dialog type, because both write the same field.
      alertDialog.dismiss();
    }
  }
}
