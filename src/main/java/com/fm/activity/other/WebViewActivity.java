/*
 * Shows a page chosen by intent extras: "name" becomes the action bar title and "tag" names the
 * page, which loads into a WebView with JavaScript, DOM storage and media autoplay without a user
 * gesture enabled.
 */
package com.fm.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cn.hutool.core.util.ObjectUtil;

import com.fm.base.BaseActivity;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.LogUtils;
import com.soldevo.zfx.R;

public class WebViewActivity extends BaseActivity {

    /**
     * Assigned in initView; it must be set before onCreate configures it and loads the page below.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        LogUtils.init(this);

        Intent intent = getIntent();
        if (!ObjectUtil.isNull(intent)) {
            Bundle extras = getIntent().getExtras();
            String tag = extras.getString("tag");
            String name = extras.getString("name", tag);
            tvActionbarTitle.setText(name);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // The tag is used as the page's file name, so a tag of "help" loads help.html under
            // the fixed setup path.
            webView.loadUrl("https://plat.example/setup/app/" + tag + ".html");
        }

    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.wv_web);
    }

}
