/*
 * Global switch for interstitial ads, asked by the page fragments before they show one; native
 * ads and banners do not ask it. Interstitials are allowed unless the build is in audit mode or
 * the stored CloseAllAd flag is set. The flag is read from the preferences file that SPUtils was
 * last initialised with, so an activity must have run SPUtils.Init first.
 */
package com.fm.base.config;

import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.SPUtils;

/**
 * 广告开关
 */
public class UrlAddressConfig {

    /**
     * 判断是否展示插屏广告
     */
    public static boolean shouldShowAd() {
        if (AppConfig.isAudit) {
            return false;
        }
        return !SPUtils.get(BaseEnum.CloseAllAd.getKey(), false);
    }
}
