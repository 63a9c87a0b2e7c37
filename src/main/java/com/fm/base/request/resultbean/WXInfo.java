/*
 * Holds a login app id and its app secret as plain strings with getters and setters; both read as
 * null until set, and no validation is applied.
 */
package com.fm.base.request.resultbean;

public class WXInfo {
    private String wxLoginAppId;

    //AppSecret
    private String wxLoginAppSecret;

    public String getWxLoginAppId() {
        return wxLoginAppId;
    }

    public void setWxLoginAppId(String wxLoginAppId) {
        this.wxLoginAppId = wxLoginAppId;
    }

    public String getWxLoginAppSecret() {
        return wxLoginAppSecret;
    }

    public void setWxLoginAppSecret(String wxLoginAppSecret) {
        this.wxLoginAppSecret = wxLoginAppSecret;
    }
}
