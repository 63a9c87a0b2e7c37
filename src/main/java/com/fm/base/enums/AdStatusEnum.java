/*
 * Ad status flags as key and value strings, shaped like BaseEnum. AD_STATUS_YES carries "1", the
 * value callers compare against before playing a reward ad.
 */
package com.fm.base.enums;

/**
 * 广告状态
 */

public enum AdStatusEnum {

    AD_STATUS_YES("adStatus", "1")

    ;

    private String key;
    private String value;

    AdStatusEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
