/*
 * Mutable holder for one device's identifiers, first install time, wxCode and parent invite code,
 * each read and written through an unchecked getter and setter.
 */
package com.fm.base.request.reqbean;

/**
 * @Description: 设备诚信
 */
public class Device {
    private String deviceId;
    private String oaId;
    /**
     * A long that defaults to 0 when never set; its unit is not fixed by this class.
     */
    private long firstInstallTime;
    private String wxCode;
    private String parentCode;  // 上级邀请码

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
