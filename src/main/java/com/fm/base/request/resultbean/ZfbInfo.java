/*
 * Holds payment gateway settings: a gateway url, an app id, a secret key and three certificate
 * paths. Each is a string with a getter and setter that store and return the value unchanged, and
 * each reads as null until set.
 */
package com.fm.base.request.resultbean;

public class ZfbInfo {
    //支付宝 URL
    private String zfbURL;
    //App ID
    private String zfbAppID;
    //密钥
    private String zfbSecretKey;
    //appCERT 证书地址
    private String zfbAppCERTPath;
    //alipayPublicCERT 证书地址
    private String zfbAlipayPublicCERTPath;
    //rootCERT 证书地址
    private String zfbRootCERTPath;

    public String getZfbURL() {
        return zfbURL;
    }

    public void setZfbURL(String zfbURL) {
        this.zfbURL = zfbURL;
    }

    public String getZfbAppID() {
        return zfbAppID;
    }

    public void setZfbAppID(String zfbAppID) {
        this.zfbAppID = zfbAppID;
    }

    /**
     * The key is returned exactly as stored, with no copying or masking.
     */
    public String getZfbSecretKey() {
        return zfbSecretKey;
    }

    public void setZfbSecretKey(String zfbSecretKey) {
        this.zfbSecretKey = zfbSecretKey;
    }

    public String getZfbAppCERTPath() {
        return zfbAppCERTPath;
    }

    /**
     * The three certificate fields hold paths, not certificate contents, so the user of these
     * values must load the files; nothing here checks that a path exists.
     */
    public void setZfbAppCERTPath(String zfbAppCERTPath) {
        this.zfbAppCERTPath = zfbAppCERTPath;
    }

    public String getZfbAlipayPublicCERTPath() {
        return zfbAlipayPublicCERTPath;
    }

    public void setZfbAlipayPublicCERTPath(String zfbAlipayPublicCERTPath) {
        this.zfbAlipayPublicCERTPath = zfbAlipayPublicCERTPath;
    }

    public String getZfbRootCERTPath() {
        return zfbRootCERTPath;
    }

    public void setZfbRootCERTPath(String zfbRootCERTPath) {
        this.zfbRootCERTPath = zfbRootCERTPath;
    }
}
