/*
 * 插屏广告的开关：审核版不放；保存了“关闭全部广告”也不放；否则放。
 */
package com.fm.base.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlAddressConfigTest {
    /**
     * This captures isAudit before the test changes it, so tearDown can restore it.
     */
    private final boolean audit = AppConfig.isAudit;

    @After
    public void tearDown() {
        AppConfig.isAudit = audit;
    }

    @Test
    public void interstitialGate() {
        // SPUtils is initialised on the Setting store before any put or read. The order of checks
        // proves precedence: audit alone gives false, no audit and no flag gives true, and then
        // saving CloseAllAd gives false.
        SPUtils.Init(BaseEnum.Setting.getKey());
        AppConfig.isAudit = true;
        assertFalse(UrlAddressConfig.shouldShowAd());
        AppConfig.isAudit = false;
        assertTrue(UrlAddressConfig.shouldShowAd());
        SPUtils.put(BaseEnum.CloseAllAd.getKey(), true);
        assertFalse(UrlAddressConfig.shouldShowAd());
    }
}
