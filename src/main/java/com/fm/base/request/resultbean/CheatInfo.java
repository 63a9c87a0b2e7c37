/*
 * Holds twelve package-private int risk flags exposed only through getters. With no setters,
 * values can be written only from within the package or through reflection. An unset flag reads as
 * 0, which is on the no-warning side of the greater-than-zero tests described on each field.
 */
package com.fm.base.request.resultbean;

public class CheatInfo {
    int riskDoubleOpen;//是否多开 riskDoubleOpen>0,则提示重启手机等问题
    int riskSimulator;//是否模拟器 riskSimulator>0,则提示本机信息异常
    int riskDeveloperMode;//开发者模式 riskDeveloperMode>0,则提示本机信息异常
    int riskDebugMode;//USB调试模式 riskDebugMode >0,则提示本机信息异常
    int riskRoot;//是否root riskRoot>0,则提示本机信息异常
    int riskAccessibility;//检测无障碍是否开启 riskAccessibility>0,则提示本机信息异常
    int riskVpnProxy;//是否有 VPN 代理 riskVpnProxy>0,则提示本机信息异常
    int riskSystemAlertWindow;//是否有悬浮窗权限  riskSystemAlertWindow>0,则提示本机信息异常
    int riskOpenBluetooth;//是否开启蓝牙 riskOpenBluetooth>0,则提示本机信息异常
    int riskIpLoginNumber;//  是否同IP 登录数少于 riskIpLoginNumber>0,则提示本机信息异常
    int riskIpSameNetwork;//是否同 IP 网段登录数 少于  riskIpSameNetwork>0,则提示本机信息异常
    int riskNotloginDays;//登录多少天未操作  riskNotloginDays>0,则提示本机信息异常

    /**
     * Returns the raw value; a negative number also fails a greater-than-zero test, so it is
     * treated the same as 0.
     */
    public int getRiskDoubleOpen() {
        return riskDoubleOpen;
    }

    public int getRiskSimulator() {
        return riskSimulator;
    }

    public int getRiskDeveloperMode() {
        return riskDeveloperMode;
    }

    public int getRiskDebugMode() {
        return riskDebugMode;
    }

    public int getRiskRoot() {
        return riskRoot;
    }

    public int getRiskAccessibility() {
        return riskAccessibility;
    }

    public int getRiskVpnProxy() {
        return riskVpnProxy;
    }

    public int getRiskSystemAlertWindow() {
        return riskSystemAlertWindow;
    }

    public int getRiskOpenBluetooth() {
        return riskOpenBluetooth;
    }

    public int getRiskIpLoginNumber() {
        return riskIpLoginNumber;
    }

    public int getRiskIpSameNetwork() {
        return riskIpSameNetwork;
    }

    public int getRiskNotloginDays() {
        return riskNotloginDays;
    }
}
