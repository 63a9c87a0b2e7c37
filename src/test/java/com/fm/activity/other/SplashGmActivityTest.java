/*
 * 开屏广告：配置里有开屏广告位时，启动后在 SplashGmActivity 放开屏广告，关闭（或拉不到广告）后进主界面；
 * AppConfig.openAdjust 时不走 SplashGmActivity，由主界面自己放。开屏的收益按广告位 AD_OPEN_SCREEN 上报。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.anythink.core.api.ATSDK;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class SplashGmActivityTest {
    /**
     * Three static flags are saved at construction and restored in tearDown; setUp turns off audit
     * mode and SWITCH_APP, and with SWITCH_APP off the main screen in these tests is GameActivity
     * rather than GeneralActivity.
     */
    private final boolean audit = AppConfig.isAudit, switchApp = AppConfig.SWITCH_APP, openAdjust = AppConfig.openAdjust;
    /**
     * Held in a field so tearDown can close the phone even when an assertion fails midway.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.isAudit = false;
        AppConfig.SWITCH_APP = false;
    }

    @After
    public void tearDown() {
        // phone stays null if a test failed before creating one.
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.openAdjust = openAdjust;
    }

    /** 服务端收到的开屏广告展示次数 */
    private static int openScreenShown() {
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream()
                    .filter(r -> r.position == AdPositionEnum.AD_OPEN_SCREEN.getValue()
                            && r.positionCode.equals(AdPositionEnum.AD_OPEN_SCREEN.getKey()))
                    .count();
        }
    }

    @Test
    public void splashAdThenMainScreen() {
        phone = new Phone().signIn();
        assertTrue(phone.activity() instanceof SplashGmActivity);
        // The count is the signal that the ad was shown; the splash activity must still be in
        // front at that moment.
        phone.waitFor(() -> openScreenShown() == 1);
        assertTrue(phone.activity() instanceof SplashGmActivity);
        // 广告放完关闭
        phone.waitFor(() -> phone.activity() instanceof GameActivity);

        // 没有网络：开屏前的校验请求失败，同样进主界面
        phone.offline(true).start(new Intent(phone.activity(), SplashGmActivity.class));
        phone.offline(false).waitFor(() -> phone.activity() instanceof GameActivity);
    }

    @Test
    public void noAdGoesStraightToMainScreen() {
        // 没有广告填充
        phone = new Phone();
        // Forbidding this network firm id in the ad SDK leaves no fill, so sign-in must reach the
        // main screen with no splash impression reported.
        ATSDK.setForbidNetworkFirmIdList(Collections.singletonList("15"));
        phone.signIn();
        phone.waitFor(() -> phone.activity() instanceof GameActivity);
        assertEquals(0, openScreenShown());
    }

    @Test
    public void openAdjustShowsSplashInsideMainScreens() {
        // With openAdjust on, sign-in lands straight on the main screen, which shows and reports
        // the splash itself.
        AppConfig.openAdjust = true;
        phone = new Phone().signIn();
        assertTrue(phone.activity() instanceof GameActivity);
        phone.waitFor(() -> openScreenShown() == 1);

        // The server is not reset between launches, so relaunching with SWITCH_APP on must raise
        // the count from 1 to 2 on the other main screen.
        phone.close();
        AppConfig.SWITCH_APP = true;
        phone = new Phone().signIn();
        assertTrue(phone.activity() instanceof GeneralActivity);
        phone.waitFor(() -> openScreenShown() == 2);
    }
}
