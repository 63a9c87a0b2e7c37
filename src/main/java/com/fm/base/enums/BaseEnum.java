/*
 * Fixed set of named string pairs in which every constant stores the same text as both key and
 * value. getKey and getValue therefore return identical strings unless a setter changes one.
 * Callers use a constant as a typed name for that string instead of a literal.
 */
package com.fm.base.enums;

/**
 * 枚举存放
 * <p>
 */

public enum BaseEnum {

    DeviceId("deviceId", "deviceId"),

    AppVersion("appVersion", "appVersion"),

    AppChannel("appChannel", "appChannel"),

    FirstInstallTime("firstInstallTime", "firstInstallTime"),

    Authorization("Authorization", "Authorization"),

    PackAge("packAge", "packAge"),

    TakuConfig("TakuConfig", "TakuConfig"),

    UserConfig("UserConfig", "UserConfig"),

    AppConfig("AppConfig", "AppConfig"),

    WXConfig("WXConfig","WXConfig"),

    UserInfo("UserInfo", "UserInfo"),

    LoginInfo("LoginInfo","LoginInfo"),

    CheatInfo("CheatInfo", "CheatInfo"),

    ZfbConfig("ZfbConfig", "ZfbConfig"),

    OAID("OAID","OAID"),

    /**
     * The key starts lowercase, unlike most of its neighbours, so a case-sensitive lookup for
     * "Response" will not match it.
     */
    Response("response","response"),

    SocketInfo("SocketInfo","SocketInfo"),

    SSEInfo("SSEInfo","SSEInfo"),

    CloseAllAd("CloseAllAd","CloseAllAd"),

    TodayStatistics("TodayStatistics", "TodayStatistics"),

    Setting("setting", "setting"),

    Retun("Retun", "Retun"),

    FINISH("FINISH", "FINISH"),

    Privacy("Privacy", "Privacy"),

    DT("DT", "DT"),

    Prompt("Prompt", "Prompt"),

    Warning("Warning", "Warning"),

    RefreshToken("RefreshToken", "RefreshToken"),

    ExpiresTime("ExpiresTime", "ExpiresTime")

    ;

    private String key;
    private String value;

    BaseEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * An enum constant exists once per class loader, so this reassignment is seen by every later
     * reader of the constant and lasts until the process ends.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
