/*
 * WebView helpers. showLoadingPrompt fills the WebView with a small local page saying the game is
 * loading, so the view is not blank while the real page is fetched; the next loadUrl replaces it.
 */
package com.fm.base.utils;

import android.webkit.WebView;

/**
 * WebView工具类
 */
public class WebUtils {

    private static final String LOADING_PAGE = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
            + "<body style=\"margin:0;display:flex;align-items:center;justify-content:center;height:100vh;"
            + "background:#ffffff;color:#666666;font-size:16px;\">加载中...</body></html>";

    /**
     * 显示加载提示
     */
    public static void showLoadingPrompt(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadDataWithBaseURL(null, LOADING_PAGE, "text/html", "utf-8", null);
    }
}
