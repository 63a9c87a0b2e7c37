/*
 * 奖励中心：金币余额、去提现（金币提现页）、加 QQ 群（没装 QQ 时提示）。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class RewardActivityTest {
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    @Test
    public void rewardCentre() {
        // The Phone is created first, so the ANDROID_ID read next is the one this phone signs in
        // with.
        Phone phone = new Phone();
        // 这台手机的用户已有 12345 金币
        StubServer.signIn(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
        synchronized (StubServer.state()) {
            StubServer.state().users.get(10003L).moneyGoldCoin = 12345;
        }
        // The app's own sign-in then finds the existing user with the balance set above.
        phone.signIn().waitFor(() -> phone.activity() instanceof GeneralActivity);
        // 没有地方打开它，按清单里的声明用 Intent 打开
        phone.start(new Intent(phone.activity(), RewardActivity.class));
        assertEquals("12345", phone.text("income_mgc"));

        // 这台手机没装 QQ：没有应用能打开加群链接
        shadowOf(phone.activity().getApplication()).checkActivities(true);
        phone.click("tv_qq_qun");
        assertEquals("您还没有安装QQ，请先安装软件", phone.lastToast());
        // The failed link must leave the reward page in front.
        assertTrue(phone.activity() instanceof RewardActivity);

        // 去提现：金币提现页，显示同样的余额
        phone.click("tv_click_jb");
        assertTrue(phone.activity() instanceof WithdrawalActivity);
        assertEquals("金币提现", phone.text("tv_actionbar_title"));
        // The withdrawal page shows the same 12345 balance as the reward page.
        assertEquals("12345", phone.text("tv_moneyGoldCoin"));
    }
}
