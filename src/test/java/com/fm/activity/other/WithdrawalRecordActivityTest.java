/*
 * 提现记录：从提现界面的“提现记录”进入，分页列表（每页 10 条）：滑到底加载下一页，没有更多时显示“暂无更多数据”，下拉刷新回到第一页。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class WithdrawalRecordActivityTest {
    /**
     * JUnit builds a new instance for each test, so these fields capture the static flags as they
     * were before setUp changes them, and tearDown puts those values back.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        // The stub server is reset before each test so that withdrawals added by an earlier test
        // cannot shift the page counts asserted in pages().
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
        AppConfig.isAudit = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    /** 给种子用户 10001 记一笔提现（服务端列表新的在前） */
    private static void addWithdrawal(int n) {
        State s = StubServer.state();
        // The State monitor is held while appending, which is the same lock the other tests take
        // when they read or change State.
        synchronized (s) {
            State.Withdrawal w = new State.Withdrawal();
            w.userId = 10001;
            w.configId = 2;
            w.money = n;
            w.coins = n * 10000L;
            // The time is one hour ago plus n milliseconds, so a larger n is always newer. With
            // the server listing newest first, n=12 heads page one and n=1 ends page two.
            w.time = System.currentTimeMillis() - 3600_000L + n;
            // The order id is WD followed by 1000+n, so n=12 gives WD1012 and n=1 gives WD1001,
            // the ids that pages() looks for on screen.
            w.orderId = "WD" + (1000 + n);
            w.status = "1";
            w.mark = "提现成功";
            s.withdrawals.add(w);
        }
    }

    /** 手指在列表上从上往下拉，松手 */
    private static void pullDown(Phone phone) {
        View layout = phone.view("refreshLayout");
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The gesture goes down at y=10, then makes 20 moves from y=30 to y=790 in steps of 40,
        // each 16 ms after the previous one, then goes up at y=800.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 800; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, x, 800, 0));
        // Robolectric 不画屏幕，视图动画结束时不回调 onAnimationEnd：像屏幕一样画几帧（开始、1 秒后、再下一帧），
        // 松手后的回弹动画走完，SwipeRefreshLayout 才通知刷新
        Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        // draw() takes animation time from mDrawingTime in the attach info, not from the clock, so
        // it is set by reflection before each frame.
        Object attachInfo = ReflectionHelpers.getField(layout, "mAttachInfo");
        for (long frame : new long[] {t, t + 1000, t + 1016}) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", frame);
            layout.draw(canvas);
        }
        // settle() lets the refresh callback and the server reply it triggers finish before the
        // list is checked.
        phone.settle();
    }

    @Test
    public void pages() {
        // Twelve records fill one page of 10 and leave 2 for page two, so a third request comes
        // back empty.
        for (int n = 1; n <= 12; n++) addWithdrawal(n);
        Phone phone = WithdrawalActivityTest.openWithdrawal(WithdrawalActivityTest.seedUserPhone());
        phone.click("tv_withdrawal_record");
        assertTrue(phone.describe(), phone.activity() instanceof WithdrawalRecordActivity);
        assertEquals("金币记录", phone.text("tv_actionbar_title"));
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        // 第一页：最新的 10 条（列表末尾还有一行底部状态）
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertTrue(phone.screenTexts().toString(), phone.screenTexts().containsAll(Arrays.asList("提现12.0元", "订单号：WD1012", "提现成功")));

        // 滑到底：第二页接在后面
        list.scrollBy(0, 100000);
        phone.settle();
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        // The second scroll asks for page three, which has no rows, so the count stays at 13 and
        // the footer switches to its no-more text.
        list.scrollBy(0, 100000);
        phone.settle();
        assertTrue(phone.screenTexts().toString(), phone.screenTexts().contains("订单号：WD1001"));
        // 第三页没有了
        assertTrue(phone.screenTexts().toString(), phone.screenTexts().contains("暂无更多数据"));
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        // 回到顶部下拉刷新：只剩第一页，新记录在最前
        addWithdrawal(13);
        // The list goes back to the top first, because SwipeRefreshLayout only takes a downward
        // drag when its child cannot scroll further up.
        list.scrollBy(0, -100000);
        phone.settle();
        pullDown(phone);
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertTrue(phone.screenTexts().toString(), phone.screenTexts().contains("订单号：WD1013"));
        // After the refresh the footer no longer shows the no-more text left over from page three.
        assertFalse(phone.screenTexts().contains("暂无更多数据"));
    }
}
