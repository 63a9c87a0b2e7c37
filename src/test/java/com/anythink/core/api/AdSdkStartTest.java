/*
 * 启动时的广告 SDK：正式版用服务端的 TaKu 应用 id/key 初始化并启动；审核版不启动，屏蔽 8、15、28 三个平台。
 * 放在 com.anythink.core.api 包里，读 ATSDK 记下的东西。
 */
package com.anythink.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fm.base.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class AdSdkStartTest {
    /**
     * The build's audit flag is captured when the test instance is created, so tearDown can put it
     * back after a test changes it and the next test does not inherit that change.
     */
    private final boolean audit = AppConfig.isAudit;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // 新进程：SDK 什么都还没被告知
        ATSDK.appId = null;
        ATSDK.appKey = null;
        ATSDK.started = false;
        ATSDK.forbidNetworkFirmIdList = null;
    }

    @After
    public void tearDown() {
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        // The forbidden list is cleared here as well as in setUp, so the audit test's list does
        // not stay in ATSDK after this class finishes.
        ATSDK.forbidNetworkFirmIdList = null;
    }

    @Test
    public void startsWithServerAppIdAndKey() {
        AppConfig.isAudit = false;
        phone = new Phone().signIn();
        // The expected id and key are read from the stub server's takuConfig JSON, so the test
        // checks that ATSDK received exactly what the server serves, whatever those values are.
        JsonObject taku = JsonParser.parseString(StubServer.config("takuConfig")).getAsJsonObject();
        assertEquals(taku.get("takuAppId").getAsString(), ATSDK.appId);
        assertEquals(taku.get("takuAppKey").getAsString(), ATSDK.appKey);
        assertEquals("1000", ATSDK.customMap.get("channel"));
        assertTrue(ATSDK.started);
        // A normal build forbids no networks, so the list keeps the null that setUp gave it.
        assertNull(ATSDK.forbidNetworkFirmIdList);
    }

    @Test
    public void auditBuildForbidsNetworksInstead() {
        AppConfig.isAudit = true;
        phone = new Phone().signIn();
        // List equality also checks order, so the three ids must be recorded in exactly this
        // sequence; the SDK is neither started nor given an app id.
        assertEquals(Arrays.asList("8", "15", "28"), ATSDK.forbidNetworkFirmIdList);
        assertFalse(ATSDK.started);
        assertNull(ATSDK.appId);
    }
}
