/*
 * Shows a splash screen and then, on every creation, a consent dialog that must be answered before
 * anything else happens. The dialog text carries two clickable spans that open WebViewActivity
 * with a title and a short key. Accepting stores a flag through SPUtils and starts SplashActivity.
 * Declining closes this activity. The dialog field is shared between the builder code and the two
 * button listeners.
 */
package com.fm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fm.activity.other.WebViewActivity;
import com.fm.base.BaseActivity;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.soldevo.zfx.BuildConfig;
import com.soldevo.zfx.R;
import com.soldevo.zfx.SplashActivity;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_splash);
        ImmersionBar.with(this).init();
        AppManager.getAppManager().addActivity(this);
        // The lookup is null-checked, so a layout without im_bg is tolerated when the build flag
        // is on.
        if (BuildConfig.isShow) {
            View imbg = findViewById(R.id.im_bg);
            if (imbg != null) {
                imbg.setVisibility(View.VISIBLE);
            }
        }
        TextView appinfo = findViewById(R.id.app_info);
        // The version text is a fixed literal, not read from BuildConfig.
        appinfo.setText("1.0.0-1000-1");
        // Nothing here reads the stored "show" flag, so the dialog appears on every onCreate.
        showPrivacyProtection();
    }

    /**
     * Kept as a field so the button listeners can dismiss it. It is assigned before show(), so it
     * is already set by the time a click can arrive.
     */
    private AlertDialog alertDialogPrivacyProtection;

    private void showPrivacyProtection() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View privacyProtectionPopup = LayoutInflater.from(this).inflate(R.layout.pop_privacy_protection, null);
        alertDialogBuilder.setView(privacyProtectionPopup);
        TextView tvContent = privacyProtectionPopup.findViewById(R.id.tv_content);
        SpannableString spanableInfo = getSpannableString();
        // ClickableSpan taps only fire with LinkMovementMethod set; without it the links would be
        // drawn but ignore touches.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanableInfo);
        View buttonOk = privacyProtectionPopup.findViewById(R.id.tv_ok);
        View buttonCancel = privacyProtectionPopup.findViewById(R.id.tv_cancel);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialogPrivacyProtection != null) {
                    alertDialogPrivacyProtection.dismiss();
                }
                // Init is called before put, and acceptance is recorded as "show" = false.
                SPUtils.Init("ISSHOW");
                SPUtils.put("show", false);
                sendIntent();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialogPrivacyProtection != null) {
                    alertDialogPrivacyProtection.dismiss();
                }
                // Declining records nothing, so the dialog returns on the next launch.
                finish();
            }
        });
        alertDialogPrivacyProtection = alertDialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialogPrivacyProtection.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside touches cannot close the dialog; only the two buttons can.
        alertDialogPrivacyProtection.setCancelable(false);
        alertDialogPrivacyProtection.show();
    }

    private SpannableString getSpannableString() {
        String content = "请您在使用我们的服务前仔细阅读《用户协议》及《隐私政策》请您知悉，您同意隐私政策伐代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。";
        SpannableString spannableString = new SpannableString(content);
        // links cover 《用户协议》 and 《隐私政策》 in the text above
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sendIntent("用户协议","yhxy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colour and underline are set after super, so they override the default link
                // styling.
                ds.setColor(MainActivity.this.getResources().getColor(R.color.home));
                ds.setUnderlineText(true);
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indices with an exclusive end: 22 to 28 covers 《隐私政策》 at indices
        // 22 to 27. Editing any text before these links shifts both ranges.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                sendIntent("隐私政策","yszc");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(MainActivity.this.getResources().getColor(R.color.home));
                ds.setUnderlineText(true);
            }
        }, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Opens SplashActivity without finishing this activity.
     */
    private void sendIntent(){
        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * The second argument receives short keys such as "yhxy" and is sent as extra "tag"; the title
     * goes in "name".
     */
    private void sendIntent(String title, String tag){
        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("name", title);
        startActivity(intent);
    }
}
