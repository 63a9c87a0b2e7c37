/*
 * Holds paging values together with zfb settings for one app: a URL, an app ID, a secret key and
 * three certificate file paths, plus create and delete time arrays. All members are plain
 * properties. Nothing here validates the page values, opens the paths or reads the key.
 */
package com.fm.base.request.reqbean;

public class ReqZfb {
    // 页码
    private long pageNo;
    // 每页条数
    private long pageSize;

    /**
     * Element types are plain Object, so whatever the caller puts in the array is stored and
     * returned as is.
     */
    private Object[] createTime;
    private Object[] deletedTime;
    /**
     * Numeric app ID, kept separate from the string zfbAppID below.
     */
    private long appID;
    private String zfbURL;
    private String zfbAppID;
    private String zfbSecretKey;
    /**
     * This and the next two fields hold file paths only as strings; nothing here checks that the
     * files exist.
     */
    private String zfbAppCERTPath;
    private String zfbAlipayPublicCERTPath;
    private String zfbRootCERTPath;

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }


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

    public String getZfbSecretKey() {
        return zfbSecretKey;
    }

    public void setZfbSecretKey(String zfbSecretKey) {
        this.zfbSecretKey = zfbSecretKey;
    }

    public String getZfbAppCERTPath() {
        return zfbAppCERTPath;
    }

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

    public long getAppID() {
        return appID;
    }

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public Object[] getCreateTime() {
        return createTime;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getCreateTime.
     */
    public void setCreateTime(Object[] createTime) {
        this.createTime = createTime;
    }

    public Object[] getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(Object[] deletedTime) {
        this.deletedTime = deletedTime;
    }
}
