/*
 * Names the ad slots whose paid impressions are reported to the server. Each constant pairs a
 * position code (the key, sent as arsPositionCode) with the slot number (the value, sent as
 * arsPosition). The keys follow the lower-case names RedisEnum uses for the same slots.
 */
package com.fm.base.enums;

/**
 * 广告位
 */

public enum AdPositionEnum {

    // 开屏
    AD_OPEN_SCREEN("ad_open_screen", 1),

    // 上方横幅
    AD_UPPER_BANNER("ad_upper_banner", 2),

    // 全屏插屏
    AD_INSERT_FULL_SCREEN("ad_insert_full_screen", 3),

    // 半屏插屏
    AD_INSERT_HALF_SCREEN("ad_insert_half_screen", 4),

    // 信息流
    AD_INFORMATION_FLOW("ad_information_flow", 5),

    // 激励视频（无回调）
    AD_INCENTIVE_NO_CALLBACK("ad_incentive_no_callback", 6)

    ;

    private String key;
    private int value;

    AdPositionEnum(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
