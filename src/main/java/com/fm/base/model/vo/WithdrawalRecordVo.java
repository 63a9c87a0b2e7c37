/*
 * Serializable bean made only of string fields. It holds a group of uda-prefixed device check
 * values (installed apps, separation, simulator, debug, USB, root, accessibility, VPN proxy),
 * usage and amount fields, an id and token, and an app name, package and usage time. No value is
 * validated or converted, so callers choose the textual encoding. Only channel has a starting
 * value; every other field stays null until set.
 */
package com.fm.base.model.vo;

import java.io.Serializable;

public class WithdrawalRecordVo implements Serializable {
    /**
     * Kept as a String, unlike the Long 1/2 flags RewardInfo receives in CheckRewardRequest, so
     * any such encoding must be written as text by whoever fills this bean.
     */
    private String udaAllApp;
    private String udaAllAppDetail;
    private String udaSeparation;
    private String udaSimulator;
    private String udaDebugMode;
    private String udaUsbMode;
    private String udaRoot;
    private String udaAccessibility;
    private String udaVpnProxy;
    /**
     * No arithmetic happens on the duration or money values; they are stored and returned as the
     * exact text given.
     */
    private String wrDurationOfUse;
    private String wcMoney;
    /**
     * id and token have no format checks; each getter returns whatever was last set, or null if
     * nothing was.
     */
    private String id;
    private String token;
    /**
     * Starts as "1", so an instance keeps that channel unless setChannel replaces it;
     * setChannel(null) stores null rather than restoring the default.
     */
    private String channel = "1";
    private String type;
    private String oaid;
    private String appName;
    private String appPackage;
    private String appUsrTime;

    public String getUdaAllApp() {
        return udaAllApp;
    }

    public void setUdaAllApp(String udaAllApp) {
        this.udaAllApp = udaAllApp;
    }

    public String getUdaAllAppDetail() {
        return udaAllAppDetail;
    }

    public void setUdaAllAppDetail(String udaAllAppDetail) {
        this.udaAllAppDetail = udaAllAppDetail;
    }

    public String getUdaSeparation() {
        return udaSeparation;
    }

    public void setUdaSeparation(String udaSeparation) {
        this.udaSeparation = udaSeparation;
    }

    public String getUdaSimulator() {
        return udaSimulator;
    }

    public void setUdaSimulator(String udaSimulator) {
        this.udaSimulator = udaSimulator;
    }

    public String getUdaDebugMode() {
        return udaDebugMode;
    }

    public void setUdaDebugMode(String udaDebugMode) {
        this.udaDebugMode = udaDebugMode;
    }

    public String getUdaUsbMode() {
        return udaUsbMode;
    }

    public void setUdaUsbMode(String udaUsbMode) {
        this.udaUsbMode = udaUsbMode;
    }

    public String getUdaRoot() {
        return udaRoot;
    }

    public void setUdaRoot(String udaRoot) {
        this.udaRoot = udaRoot;
    }

    public String getUdaAccessibility() {
        return udaAccessibility;
    }

    public void setUdaAccessibility(String udaAccessibility) {
        this.udaAccessibility = udaAccessibility;
    }

    public String getUdaVpnProxy() {
        return udaVpnProxy;
    }

    public void setUdaVpnProxy(String udaVpnProxy) {
        this.udaVpnProxy = udaVpnProxy;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppUsrTime() {
        return appUsrTime;
    }

    public void setAppUsrTime(String appUsrTime) {
        this.appUsrTime = appUsrTime;
    }

    public String getWrDurationOfUse() {
        return wrDurationOfUse;
    }

    public void setWrDurationOfUse(String wrDurationOfUse) {
        this.wrDurationOfUse = wrDurationOfUse;
    }

    public String getWcMoney() {
        return wcMoney;
    }

    public void setWcMoney(String wcMoney) {
        this.wcMoney = wcMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
