/*
 * Mutable record of one settled ad: its channel, code position IDs, transaction ID, type and the
 * income it actually earned. Every field is private and reached only through a plain getter and
 * setter pair with no checks. A new instance therefore holds null strings and zero numbers until
 * the caller sets them.
 */
package com.fm.base.request.reqbean;

/**
 * @Description: 广告记录信息
 */
public class AdRecordInfo {
    private String arChannel;           // 广告渠道
    private String arMediationRit;      // 广告渠道代码位ID
    private String arPrimeRit;          // 主代码位广告id
    /**
     * Kept as a double that defaults to 0.0, so an instance whose setter was never called reads
     * the same as a settlement that truly earned nothing.
     */
    private double arRealityMoney;      // 该次结算的广告的实际收益
    private String arTransId;           // 交易ID
    /**
     * Defaults to 0 when unset; the type codes themselves are not defined in this class.
     */
    private long arType;                // 广告类型
    private String uvChannel;           // UI 渠道id

    public double getArRealityMoney() {
        return arRealityMoney;
    }

    public void setArRealityMoney(double arRealityMoney) {
        this.arRealityMoney = arRealityMoney;
    }

    public String getArChannel() {
        return arChannel;
    }

    public void setArChannel(String arChannel) {
        this.arChannel = arChannel;
    }

    public String getArMediationRit() {
        return arMediationRit;
    }

    public void setArMediationRit(String arMediationRit) {
        this.arMediationRit = arMediationRit;
    }

    public String getArPrimeRit() {
        return arPrimeRit;
    }

    public void setArPrimeRit(String arPrimeRit) {
        this.arPrimeRit = arPrimeRit;
    }

    public String getArTransId() {
        return arTransId;
    }

    public void setArTransId(String arTransId) {
        this.arTransId = arTransId;
    }

    public long getArType() {
        return arType;
    }

    public void setArType(long arType) {
        this.arType = arType;
    }

    public String getUvChannel() {
        return uvChannel;
    }

    public void setUvChannel(String uvChannel) {
        this.uvChannel = uvChannel;
    }
}
