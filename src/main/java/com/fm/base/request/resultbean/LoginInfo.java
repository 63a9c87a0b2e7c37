/*
 * Session tokens returned by the login and refresh requests. accessToken is stored as the
 * Authorization value, refreshToken is sent to renew it, and expiresTime is an absolute epoch time
 * in milliseconds, a primitive long so it can be stored as a Long preference.
 */
package com.fm.base.request.resultbean;

public class LoginInfo {

    //访问令牌
    private String accessToken;

    //刷新令牌
    private String refreshToken;

    //过期时间（毫秒时间戳）
    private long expiresTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
