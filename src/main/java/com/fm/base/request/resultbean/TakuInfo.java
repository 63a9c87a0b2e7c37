/*
 * Holds an app id and key plus one string per ad placement kind, such as banners, interstitials,
 * splash, information flow and reward callbacks, each with a getter and setter. Every field starts
 * as the empty string rather than null, so a reader can call isEmpty or length without a null
 * check as long as no setter has been passed null.
 */
package com.fm.base.request.resultbean;

public class TakuInfo {

    /**
     * Setters store whatever they receive, including null, so the empty-string default holds only
     * while no setter has overwritten it with null.
     */
    private String takuAppId = "";
    private String takuAppKey = "";
    private String belowBannerHigh = "";
    private String belowBannerNarrow = "";
    private String incentiveCallback = "";
    private String incentiveCallbackKey = "";
    private String incentiveNoCallback = "";
    private String informationFlow = "";
    private String insertFullScreen = "";
    private String insertHalfScreen = "";
    private String openScreen = "";
    private String upperBanner = "";


    public String getTakuAppId() {
        return takuAppId;
    }

    /**
     * No trimming or validation happens, so a value with surrounding whitespace is stored as is.
     */
    public void setTakuAppId(String takuAppId) {
        this.takuAppId = takuAppId;
    }

    public String getTakuAppKey() {
        return takuAppKey;
    }

    public void setTakuAppKey(String takuAppKey) {
        this.takuAppKey = takuAppKey;
    }

    public String getBelowBannerHigh() {
        return belowBannerHigh;
    }

    public void setBelowBannerHigh(String belowBannerHigh) {
        this.belowBannerHigh = belowBannerHigh;
    }

    public String getBelowBannerNarrow() {
        return belowBannerNarrow;
    }

    public void setBelowBannerNarrow(String belowBannerNarrow) {
        this.belowBannerNarrow = belowBannerNarrow;
    }

    public String getIncentiveCallback() {
        return incentiveCallback;
    }

    /**
     * incentiveCallback, incentiveCallbackKey and incentiveNoCallback are set independently;
     * nothing here keeps them consistent with one another.
     */
    public void setIncentiveCallback(String incentiveCallback) {
        this.incentiveCallback = incentiveCallback;
    }

    public String getIncentiveCallbackKey() {
        return incentiveCallbackKey;
    }

    public void setIncentiveCallbackKey(String incentiveCallbackKey) {
        this.incentiveCallbackKey = incentiveCallbackKey;
    }

    public String getIncentiveNoCallback() {
        return incentiveNoCallback;
    }

    public void setIncentiveNoCallback(String incentiveNoCallback) {
        this.incentiveNoCallback = incentiveNoCallback;
    }

    public String getInformationFlow() {
        return informationFlow;
    }

    public void setInformationFlow(String informationFlow) {
        this.informationFlow = informationFlow;
    }

    public String getInsertFullScreen() {
        return insertFullScreen;
    }

    /**
     * The full-screen and half-screen entries are separate strings, and choosing between them
     * happens outside this class.
     */
    public void setInsertFullScreen(String insertFullScreen) {
        this.insertFullScreen = insertFullScreen;
    }

    public String getInsertHalfScreen() {
        return insertHalfScreen;
    }

    public void setInsertHalfScreen(String insertHalfScreen) {
        this.insertHalfScreen = insertHalfScreen;
    }

    public String getOpenScreen() {
        return openScreen;
    }

    public void setOpenScreen(String openScreen) {
        this.openScreen = openScreen;
    }

    public String getUpperBanner() {
        return upperBanner;
    }

    public void setUpperBanner(String upperBanner) {
        this.upperBanner = upperBanner;
    }


}
