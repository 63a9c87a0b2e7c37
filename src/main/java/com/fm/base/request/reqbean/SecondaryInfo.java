/*
 * Mutable record for one ad display. It holds the channel, the mediation and prime code IDs, the
 * app position code with its int slot, a show ID, the realised income and a UI channel. Getters
 * and setters pass values straight through, so unset strings are null and numbers are zero.
 */
package com.fm.base.request.reqbean;

public class SecondaryInfo {
    private String arsChannel;                          // 广告渠道
    private String arsMediationRit;                     // 广告渠道代码位ID
    private String arsPositionCode;                     // 应用代码位ID
    private String arsPrimeRit;                         // 主代码位广告id
    /**
     * An int slot number, unlike the string code IDs around it; an unset instance reports 0.
     */
    private int arsPosition;                            // 应用代码位对应的广告位
    /**
     * Where AdRecordInfo keys a settlement by transaction ID, this record carries a show ID
     * instead; the class does not link the two.
     */
    private String arsShowId;                           // 展示ID
    /**
     * A double that defaults to 0.0, matching arRealityMoney in AdRecordInfo.
     */
    private double arsRealityMoney;                     // 该次结算广告的实际收益
    private String uvChannel;                           // UI 渠道id

    public double getArsRealityMoney() {
        return arsRealityMoney;
    }

    public void setArsRealityMoney(double arsRealityMoney) {
        this.arsRealityMoney = arsRealityMoney;
    }

    public String getArsChannel() {
        return arsChannel;
    }

    public void setArsChannel(String arsChannel) {
        this.arsChannel = arsChannel;
    }

    public String getArsMediationRit() {
        return arsMediationRit;
    }

    public void setArsMediationRit(String arsMediationRit) {
        this.arsMediationRit = arsMediationRit;
    }

    public String getArsPositionCode() {
        return arsPositionCode;
    }

    public void setArsPositionCode(String arsPositionCode) {
        this.arsPositionCode = arsPositionCode;
    }

    public String getArsPrimeRit() {
        return arsPrimeRit;
    }

    public void setArsPrimeRit(String arsPrimeRit) {
        this.arsPrimeRit = arsPrimeRit;
    }

    public int getArsPosition() {
        return arsPosition;
    }

    public void setArsPosition(int arsPosition) {
        this.arsPosition = arsPosition;
    }

    public String getArsShowId() {
        return arsShowId;
    }

    public void setArsShowId(String arsShowId) {
        this.arsShowId = arsShowId;
    }

    public String getUvChannel() {
        return uvChannel;
    }

    public void setUvChannel(String uvChannel) {
        this.uvChannel = uvChannel;
    }
}
