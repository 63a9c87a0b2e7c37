/*
 * 金币提现界面：从答题页的“提现”进入，绑定支付宝、按档位提现（使用情况权限、各项检查、看完激励视频后提交）、提现规则。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandIn;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.fm.base.BaseActivity;
import com.fm.base.ad.kaku.reward.TaKuRewardAd;
import com.fm.base.ad.kaku.reward.TaKuRewardAdOne;
import com.fm.base.ad.kaku.reward.TaKuRewardAdSignIn;
import com.fm.base.ad.kaku.reward.TaKuRewardAdWithdrawal;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class WithdrawalActivityTest {
    /**
     * Both static flags are saved at construction, changed in setUp and restored in tearDown.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
        AppConfig.isAudit = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    /** 登录到主界面，切到答题页，点“提现” */
    static Phone openWithdrawal(Phone phone) {
        phone.signIn().waitFor(() -> phone.activity() instanceof com.soldevo.zfx.GeneralActivity);
        phone.click("menu_3").click("moneyGoldCoin_with");
        assertTrue(phone.describe(), phone.activity() instanceof WithdrawalActivity);
        return phone;
    }

    /** 这台手机用种子用户 10001（已绑定支付宝，25000 金币）的设备 */
    static Phone seedUserPhone() {
        Phone phone = new Phone();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-0001");
        return phone;
    }

    /** 提现档位的格子（按显示的金额） */
    private static View option(Phone phone, String money) {
        GridView grid = (GridView) phone.view("gv_money");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.tv_money)).getText().toString().equals(money)) return cell;
        }
        throw new AssertionError("no option " + money + " on " + phone.describe());
    }

    private static void tapOption(Phone phone, String money) {
        // ll_click inside the cell takes the selection; settle applies it before the next
        // assertion.
        option(phone, money).findViewById(R.id.ll_click).performClick();
        phone.settle();
    }

    /**
     * Used to tell the selected option, coloured R.color.home, from the others.
     */
    private static int moneyColor(Phone phone, String money) {
        return ((TextView) option(phone, money).findViewById(R.id.tv_money)).getCurrentTextColor();
    }

    @Test
    public void bindAlipay() {
        // A fresh phone gets a new user with no Alipay binding.
        Phone phone = openWithdrawal(new Phone());
        assertEquals("未绑定", phone.text("tv_withdrawal_status"));
        // 没绑定账号不能提现
        phone.click("tv_withdrawal");
        assertEquals("请设置支付账号", phone.lastToast());

        // The binding dialog checks the name first and then the account, each empty field stopping
        // with its own toast.
        phone.click("ll_pay_money");
        phone.click("tv_ok");
        assertEquals("名字不能为空", phone.lastToast());
        phone.type("et_name", "张三").click("tv_ok");
        assertEquals("支付宝账号不能为空", phone.lastToast());
        phone.type("et_phone", "zhangsan@example.com").click("tv_ok");
        assertEquals("已绑定", phone.text("tv_withdrawal_status"));
        assertNull(phone.dialog()); // 加载框也关了
        // The server user is found by device id to confirm both fields were stored.
        String device = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        State.User user = StubServer.state().users.values().stream().filter(u -> u.deviceId.equals(device)).findFirst().get();
        assertEquals("张三", user.afbName);
        assertEquals("zhangsan@example.com", user.afbPhone);

        // 绑定后再打开：内容带出且不能修改
        phone.click("ll_pay_money");
        assertEquals("张三", phone.text("et_name"));
        assertEquals("zhangsan@example.com", phone.text("et_phone"));
        assertFalse(phone.view("et_name").isEnabled());
        assertFalse(phone.view("et_phone").isEnabled());
        // Once bound, both fields are disabled and confirm is hidden, so only cancel remains.
        assertEquals(View.GONE, phone.view("tv_ok").getVisibility());
        phone.click("tv_cancel");
        assertNull(phone.dialog());
    }

    @Test
    public void withdraw() {
        Phone phone = openWithdrawal(seedUserPhone());
        // 余额是进入时存下的用户信息
        long before = Long.parseLong(phone.text("tv_moneyGoldCoin"));
        assertTrue(before >= 25000);
        assertTrue(phone.screenTexts().containsAll(Arrays.asList("0.3元", "1元", "5元", "10元")));

        // 没有使用情况访问权限：打开系统设置，回来仍未开启
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Setting the usage-stats app op to ignored makes the permission check fail and send the
        // user to the system usage access settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        phone.click("tv_withdrawal");
        Intent settings = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // The settings screen returns RESULT_CANCELED both times; the second round succeeds with
        // the same code, so the app decides by reading the app op again, not by the result code.
        shadowOf(phone.activity()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        phone.settle();
        assertEquals("未开启权限", phone.lastToast());

        // 再去设置里开启，回来后接着检查：还没选档位
        phone.click("tv_withdrawal");
        // Permission is granted while the user is in settings, before the result comes back.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(phone.activity()).receiveResult(phone.outside.get(phone.outside.size() - 1), Activity.RESULT_CANCELED, null);
        phone.settle();
        // With permission granted, checking moves on to the next rule: an option must be chosen.
        assertEquals("请选择提现金额", phone.lastToast());

        // 5 元要 50000 金币
        tapOption(phone, "5元");
        phone.click("tv_withdrawal");
        assertEquals("余额不足，请重新选择", phone.lastToast());
        assertTrue(StubServer.state().withdrawals.isEmpty());

        // 1 元：选中的档位标成主题色；看完激励视频后提交
        tapOption(phone, "1元");
        int home = app.getColor(R.color.home);
        assertEquals(home, moneyColor(phone, "1元"));
        assertNotEquals(home, moneyColor(phone, "5元"));
        phone.click("tv_withdrawal");
        // The request is sent only after the reward video ends, so the test waits for the success
        // toast.
        phone.waitFor(() -> "提现成功".equals(phone.lastToast()));
        // 加载框都已关掉
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        phone.settle();
        assertEquals(1, StubServer.state().withdrawals.size());
        State.Withdrawal w = StubServer.state().withdrawals.get(0);
        assertEquals(10001, w.userId);
        assertEquals(2, w.configId);
        // 1 yuan at 10000 coins per yuan.
        assertEquals(10000, w.coins);
        // 提交之前放过激励视频（它的收益记录先到）
        assertTrue(StubServer.state().secondaryRecords.stream().anyMatch(r -> r.userId == 10001
                && r.positionCode.equals(AdPositionEnum.AD_INCENTIVE_NO_CALLBACK.getKey()) && r.time < w.time));
        // 提现后重取的余额回来时，已含同时记下的广告收益
        phone.waitFor(() -> (StubServer.state().user(10001).moneyGoldCoin + "").equals(phone.text("tv_moneyGoldCoin")));
        long after = StubServer.state().user(10001).moneyGoldCoin;
        assertTrue(after < before);

        // 0.3 元每天一次：再提时服务端拒绝，提示原因，加载框关掉
        tapOption(phone, "0.3元");
        phone.click("tv_withdrawal");
        phone.waitFor(() -> StubServer.state().withdrawals.size() == 2);
        phone.click("tv_withdrawal");
        phone.waitFor(() -> "今日该档位提现次数已用完".equals(phone.lastToast()));
        assertNull(phone.dialog());
        assertEquals(2, StubServer.state().withdrawals.size());
    }

    /** 激励视频加载失败：等待框关掉；之后别的加载成功也不会自己放广告（提现不会被补交） */
    @Test
    public void adFailsToLoad() {
        Phone phone = openWithdrawal(seedUserPhone());
        BaseActivity activity = (BaseActivity) phone.activity();
        // The reward ad id from the activity's ad config, used for the withdrawal video.
        String id = activity.takuConfig.getIncentiveCallback();
        tapOption(phone, "1元");
        // With the cached ad gone, the withdrawal tap must load a new one, which the forbid list
        // then makes fail.
        new ATRewardVideoAd(activity, id).show(activity);  // 先用掉别的测试留下的已加载广告
        ATSDK.setForbidNetworkFirmIdList(Collections.singletonList("15"));
        // One second lets the failed load report back, by which time the waiting dialog must be
        // closed.
        phone.click("tv_withdrawal").passTime(1000);
        assertNull(phone.describe(), phone.dialog());
        ATSDK.setForbidNetworkFirmIdList(null);
        // After unblocking, a successful load on the same id must not play the ad by itself; even
        // after a full show time no withdrawal exists.
        TaKuRewardAdOne.getInstance().loadAd(activity, id);
        phone.passTime(StandIn.SHOW_MILLIS + 1000).settle();
        assertTrue(StubServer.state().withdrawals.isEmpty());

        // 其他几处激励视频同样，且不先 loadAd 也能直接放
        int[] rewards = {0};
        TaKuRewardAd ad = TaKuRewardAd.getInstance();
        ad.setToastContent("");
        ad.setRewardAdInter(sign -> rewards[0]++);
        // Each of the three singletons is checked the same way with its own ad id: show sets the
        // waiting dialog and shows, load only loads.
        failThenLoad(phone, rewards, "reward-a", d -> { ad.setAlertDialog(d); ad.showAd(activity, "reward-a"); }, () -> ad.loadAd(activity, "reward-a"));
        TaKuRewardAdWithdrawal withdrawal = TaKuRewardAdWithdrawal.getInstance();
        withdrawal.setToastContent("");
        withdrawal.setRewardAdInter(sign -> rewards[0]++);
        failThenLoad(phone, rewards, "reward-w", d -> { withdrawal.setAlertDialog(d); withdrawal.showAd(activity, "reward-w"); }, () -> withdrawal.loadAd(activity, "reward-w"));
        TaKuRewardAdSignIn signIn = TaKuRewardAdSignIn.getInstance();
        signIn.setToastContent("");
        signIn.setRewardAdInter(sign -> rewards[0]++);
        failThenLoad(phone, rewards, "reward-s", d -> { signIn.setAlertDialog(d); signIn.showAd(activity, "reward-s"); }, () -> signIn.loadAd(activity, "reward-s"));
    }

    /** show 带着等待框放 id 的广告：放完得一次奖励；加载失败时关掉等待框；之后 load 成功不放 */
    private static void failThenLoad(Phone phone, int[] rewards, String id, Consumer<AlertDialog> show, Runnable load) {
        BaseActivity activity = (BaseActivity) phone.activity();
        int before = rewards[0];
        // The first show runs without an earlier load; after a full show time plus a margin the
        // counter must rise by exactly one.
        show.accept(activity.showDialogLoading());
        phone.passTime(StandIn.SHOW_MILLIS + 1000);
        // The ad id is the message, so a failure names which singleton broke.
        assertEquals(id, before + 1, rewards[0]);
        new ATRewardVideoAd(activity, id).show(activity);  // 用掉放映开始时加载好的下一条
        // With the network firm forbidden, the next show cannot load and must close the dialog
        // passed to it within a second.
        ATSDK.setForbidNetworkFirmIdList(Collections.singletonList("15"));
        AlertDialog dialog = activity.showDialogLoading();
        show.accept(dialog);
        phone.passTime(1000);
        assertFalse(id, dialog.isShowing());
        ATSDK.setForbidNetworkFirmIdList(null);
        // A later successful load must not start a show, so the counter stays at one more than
        // before.
        load.run();
        phone.passTime(StandIn.SHOW_MILLIS + 1000);
        assertEquals(id, before + 1, rewards[0]);
    }

    @Test
    public void rules() {
        Phone phone = openWithdrawal(new Phone());
        phone.click("tv_describe");
        assertEquals("提现规则", phone.text("tv_title"));
        // The rules state 10000 coins per yuan, the rate behind the option costs checked in
        // withdraw.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("10000金币可兑换1元")));
        phone.click("tv_ok");
        assertNull(phone.dialog());
    }
}
