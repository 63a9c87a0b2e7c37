/*
 * Carries update information: version code and name, download url, release notes, and three long
 * codes that select naming, per-channel packaging and update mode. Accessors only store and return
 * values. Because the codes are primitive longs, an unset mandatoryUpdate reads as 0, the value
 * the field note gives to forced update, so a missing value looks the same as a forced one.
 */
package com.fm.base.request.resultbean;

public class VersionInfo {

    private long vuVersionCode;

    private String vuVersionName;

    private String vuUrl;

    private String vuContent;

    /**
     *  1统一版本APP名称
     *  2每个渠道APP的名称不一样
     */
    private long vuStatus;

    /**
     * vu_channel vumandatory_update
     *  1统一版本
     *  2每个渠道包不一样
     */
    private long vuChannelPackage;

    /**
     * 0 强制更新
     * 1 弹窗
     */
    private long mandatoryUpdate;


    /**
     * The code is a long, so comparisons on it are numeric, whereas comparing vuVersionName
     * strings would order them lexically, placing "10" before "9".
     */
    public long getVuVersionCode() {
        return vuVersionCode;
    }

    public void setVuVersionCode(long vuVersionCode) {
        this.vuVersionCode = vuVersionCode;
    }

    public String getVuVersionName() {
        return vuVersionName;
    }

    public void setVuVersionName(String vuVersionName) {
        this.vuVersionName = vuVersionName;
    }

    public String getVuUrl() {
        return vuUrl;
    }

    public void setVuUrl(String vuUrl) {
        this.vuUrl = vuUrl;
    }

    public String getVuContent() {
        return vuContent;
    }

    public void setVuContent(String vuContent) {
        this.vuContent = vuContent;
    }

    public long getVuStatus() {
        return vuStatus;
    }

    public void setVuStatus(long vuStatus) {
        this.vuStatus = vuStatus;
    }

    public long getVuChannelPackage() {
        return vuChannelPackage;
    }

    public void setVuChannelPackage(long vuChannelPackage) {
        this.vuChannelPackage = vuChannelPackage;
    }

    public long getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(long mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
