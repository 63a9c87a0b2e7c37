/*
 * Gathers a snapshot of the device and app that is sent with a reward request. It covers the app
 * name, version, usage time and package, plus the SIM, network, MAC, brand and system version. It
 * also holds long flags for conditions such as clone, emulator, debug, USB, root, accessibility,
 * VPN, Bluetooth and alert window permission. Each field has one getter and setter that pass the
 * value straight through with no checks, so unset strings stay null and unset flags stay 0.
 */
package com.fm.base.request.reqbean;

public class RewardInfo {
    private String udaAppName;                      // app 应用名称
    private String udaVersionCode;                  // 应用版本号
    /**
     * Held as a String rather than a number, so any duration format the sender uses passes through
     * unchanged.
     */
    private String udaAppUseTime;                   // 应用使用时间
    /**
     * These flags are longs rather than booleans, so the class itself does not limit them to 0 and
     * 1; their meaning comes from whoever fills them.
     */
    private long udaSeparation;                     // 是否分身
    private long udaSimulator;                      // 模拟器
    private long udaDebugMode;                      // 调试模式
    private long udaUsbMode;                        // USB模式
    private long udaRoot;                           // root权限
    private long udaAccessibility;                  // 辅助功能
    private long udaVpnProxy;                       // VPN代理
    private String udaPackage;                      // 应用包名
    /**
     * The only int field in the class; like the long flags, it defaults to 0.
     */
    private int udaSimStatus;                       // sim状态
    private String udaSimOperator;                  // 运营商
    private String udaNetWork;                      // 网络类型
    /**
     * A second network type string, kept apart from udaNetWork; both are stored exactly as given.
     */
    private String udaAndroid;                      // Android网络类型
    private String udaMac;                          // Mac地址
    private String udaBrand;                        // 品牌
    private String udaSystemVersionCode;            // 系统版本号
    /**
     * Each app flag is paired with a string detail field, and the class does nothing to keep a
     * flag and its detail consistent with each other.
     */
    private long udaAllApp;                         // 所有应用是否正常
    private String udaAllAppDetail;                 // 应用信息描述
    /**
     * Free text whose length is not bounded by this class.
     */
    private String udaSystemAllAppDetail;           // 系统应用信息
    private long udaSystemAllApp;                   // 系统应用是否正常
    /**
     * Defaults to 0 when never set, so an unset value and an explicit 0 cannot be told apart here.
     */
    private long openBlueTooth;                     // 是否开启蓝牙权限
    private long systemAlertWindow;                 // 系统界面权限相关

    /**
     * app 应用名称
     */
    public String getUdaAppName() {
        return udaAppName;
    }

    public void setUdaAppName(String udaAppName) {
        this.udaAppName = udaAppName;
    }

    public String getUdaVersionCode() {
        return udaVersionCode;
    }

    public void setUdaVersionCode(String udaVersionCode) {
        this.udaVersionCode = udaVersionCode;
    }

    public String getUdaAppUseTime() {
        return udaAppUseTime;
    }

    public void setUdaAppUseTime(String udaAppUseTime) {
        this.udaAppUseTime = udaAppUseTime;
    }

    public long getUdaSeparation() {
        return udaSeparation;
    }

    public void setUdaSeparation(long udaSeparation) {
        this.udaSeparation = udaSeparation;
    }

    public long getUdaSimulator() {
        return udaSimulator;
    }

    public void setUdaSimulator(long udaSimulator) {
        this.udaSimulator = udaSimulator;
    }

    public long getUdaDebugMode() {
        return udaDebugMode;
    }

    public void setUdaDebugMode(long udaDebugMode) {
        this.udaDebugMode = udaDebugMode;
    }

    /**
     * The accessor pair is spelled USB while the field is udaUsbMode; the VPN and MAC accessors
     * below differ from their fields in the same way.
     */
    public long getUdaUSBMode() {
        return udaUsbMode;
    }

    public void setUdaUSBMode(long udaUSBMode) {
        this.udaUsbMode = udaUSBMode;
    }

    public long getUdaRoot() {
        return udaRoot;
    }

    public void setUdaRoot(long udaRoot) {
        this.udaRoot = udaRoot;
    }

    public long getUdaAccessibility() {
        return udaAccessibility;
    }

    public void setUdaAccessibility(long udaAccessibility) {
        this.udaAccessibility = udaAccessibility;
    }

    public long getUdaVPNProxy() {
        return udaVpnProxy;
    }

    public void setUdaVPNProxy(long udaVPNProxy) {
        this.udaVpnProxy = udaVPNProxy;
    }

    public String getUdaPackage() {
        return udaPackage;
    }

    public void setUdaPackage(String udaPackage) {
        this.udaPackage = udaPackage;
    }

    public int getUdaSimStatus() {
        return udaSimStatus;
    }

    public void setUdaSimStatus(int udaSimStatus) {
        this.udaSimStatus = udaSimStatus;
    }

    public String getUdaSimOperator() {
        return udaSimOperator;
    }

    public void setUdaSimOperator(String udaSimOperator) {
        this.udaSimOperator = udaSimOperator;
    }

    public String getUdaNetWork() {
        return udaNetWork;
    }

    public void setUdaNetWork(String udaNetWork) {
        this.udaNetWork = udaNetWork;
    }

    public String getUdaAndroid() {
        return udaAndroid;
    }

    public void setUdaAndroid(String udaAndroid) {
        this.udaAndroid = udaAndroid;
    }

    public String getUdaMAC() {
        return udaMac;
    }

    public void setUdaMAC(String udaMAC) {
        this.udaMac = udaMAC;
    }

    public String getUdaBrand() {
        return udaBrand;
    }

    public void setUdaBrand(String udaBrand) {
        this.udaBrand = udaBrand;
    }

    public String getUdaSystemVersionCode() {
        return udaSystemVersionCode;
    }

    public void setUdaSystemVersionCode(String udaSystemVersionCode) {
        this.udaSystemVersionCode = udaSystemVersionCode;
    }

    public long getUdaAllApp() {
        return udaAllApp;
    }

    public void setUdaAllApp(long udaAllApp) {
        this.udaAllApp = udaAllApp;
    }

    public String getUdaAllAppDetail() {
        return udaAllAppDetail;
    }

    public void setUdaAllAppDetail(String udaAllAppDetail) {
        this.udaAllAppDetail = udaAllAppDetail;
    }

    public String getUdaSystemAllAppDetail() {
        return udaSystemAllAppDetail;
    }

    public void setUdaSystemAllAppDetail(String udaSystemAllAppDetail) {
        this.udaSystemAllAppDetail = udaSystemAllAppDetail;
    }

    public long getUdaSystemAllApp() {
        return udaSystemAllApp;
    }

    public void setUdaSystemAllApp(long udaSystemAllApp) {
        this.udaSystemAllApp = udaSystemAllApp;
    }

    public long getOpenBlueTooth() {
        return openBlueTooth;
    }

    public void setOpenBlueTooth(long openBlueTooth) {
        this.openBlueTooth = openBlueTooth;
    }

    public long getSystemAlertWindow() {
        return systemAlertWindow;
    }

    public void setSystemAlertWindow(long systemAlertWindow) {
        this.systemAlertWindow = systemAlertWindow;
    }
}
