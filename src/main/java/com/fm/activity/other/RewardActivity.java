/*
 * Runs the reward centre screen, which shows the user's gold-coin balance from userInfo. The
 * withdraw button opens WithdrawalActivity with the value 1, and the QQ-group button builds a QQ
 * deep link from the key field. Views are bound in initView, so initView must have run before
 * onCreate reads tvGoldCoin.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.base.BaseActivity;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.R;

/// 领取奖励
public class RewardActivity extends BaseActivity {

  /**
   * Shows the gold-coin balance as text, filled in onCreate.
   */
  TextView tvGoldCoin ;
  TextView tvHongbao ;
  private ImageView ivQrCode;
  private AlertDialog alertDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_reward);
    super.onCreate(savedInstanceState);
    AppManager.getAppManager().addActivity(this);
    LogUtils.init(this);
    tvActionbarTitle.setText("奖励中心");

    // Appending "" turns the coin value into a String, so setText takes it as text and not as a
    // resource ID.
    tvGoldCoin.setText(userInfo.getMoneyGoldCoin() + "");
    qqQun = findViewById(R.id.tv_qq_qun_content);
    findViewById(R.id.ll_service);
  }

  @Override
  public void initClick() {
    super.initClick();
    findViewById(R.id.tv_click_jb).setOnClickListener(this);
    findViewById(R.id.tv_click_hb).setOnClickListener(this);
    findViewById(R.id.tv_qq_qun).setOnClickListener(this);
    findViewById(R.id.tv_qq_hao).setOnClickListener(this);
  }

  @Override
  public void initView() {
    super.initView();

    tvGoldCoin = findViewById(R.id.income_mgc);
    tvHongbao = findViewById(R.id.tv_hongbao);
    ivQrCode = findViewById(R.id.iv_qr_code);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Only the withdraw and QQ-group clicks are handled here; clicks on tv_click_hb and tv_qq_hao
    // reach super.onClick and nothing more.
    switch (v.getId()) {
      case R.id.tv_click_jb: //点击提现
        sendIntent(RewardActivity.this, WithdrawalActivity.class, "1");
        break;
      case R.id.tv_qq_qun:
        joinQQGroup(key);
        break;
    }
  }

  /****************
   * 发起添加群流程，调起手Q客户端申请加群
   * @param key 加群用的key
   ******************/

  public void joinQQGroup(String key) {
    Intent intent = new Intent();
    // The key is appended unencoded after the percent-encoded "k=" parameter, so it ends up as the
    // k value of the inner qm.qq.com URL.
    intent.setData(Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
            ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
    // When no installed app handles the mqqopensdkapi scheme, startActivity throws; the broad
    // catch turns that into a toast telling the user to install QQ.
    try {
      startActivity(intent);
    } catch (Exception e) {
      // 未安装手Q或安装的版本不支持
      ToastUtils.showLong("您还没有安装QQ，请先安装软件");
    }
  }


  /**
   * Builds a non-cancellable dialog from pop_qq_qun whose OK button only dismisses it, and stores
   * it in alertDialog so that listener can reach it.
   */
  private void show() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // 获取布局
    View view = LayoutInflater.from(this).inflate(R.layout.pop_qq_qun, null);
    // 设置View
    builder.setView(view);

    View btnOk = view.findViewById(R.id.tv_ok);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (alertDialog != null) {
          alertDialog.dismiss();
        }
      }
    });
    alertDialog = builder.create();
    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    // 设置对话框外部无法取消
    alertDialog.setCancelable(false);
    // 显示弹框
    alertDialog.show();
  }

  private TextView qqQun;
  private String key;
}
