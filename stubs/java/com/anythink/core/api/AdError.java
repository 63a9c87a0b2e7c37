/*
 * Stands in for the AnyThink SDK class com.anythink.core.api.AdError: why a load failed.
 */
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code: " + code + ", desc: " + desc;
    }
}
