/*
 * 手机和手指的部分（Robolectric 里）：启动清单里的启动页，把应用 startActivity 的界面、startService 的服务真正建起来，
 * 结束的界面销毁并恢复下一个，结果回给 startActivityForResult 的界面；点击、输入、返回、等待；
 * 读出当前界面、可见文字、对话框和提示，并把屏幕画成 PNG。启动器（Launcher）和各项测试共用它。
 */
package com.soldevo.zfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the main looper and Robolectric's controllers by hand. tick is the heartbeat, and after
 * it manageActivities turns the app's queued startActivity and startService intents and its
 * finishing activities into lifecycle calls on stack and services.
 */
public class Phone {
    /**
     * Used only by screenshot, as the bitmap size and the size views are measured to.
     */
    public static final int WIDTH = 720, HEIGHT = 1280;

    private final Application app = RuntimeEnvironment.getApplication();
    /** 界面栈，最后一个在最上面 */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** 各界面用 startActivityForResult 打开的界面：被打开的 → 打开它的 */
    private final List<Object[]> forResult = new ArrayList<>();
    /** 应用交给别的应用的 Intent（浏览器、系统设置……），这里没有那些应用 */
    public final List<Intent> outside = new ArrayList<>();
    /** 应用启动的服务（类名 → 服务），像系统里一样一直运行 */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * toastsSeen is the toast count at the last newToasts call. startId is incremented before each
     * onStartCommand, so the first start gets 1.
     */
    private int toastsSeen, startId;
    /**
     * It is static, so the real factory survives across Phone instances. It is captured the first
     * time offline runs, so a second offline(true) cannot overwrite it with the failing factory.
     */
    private static SSLSocketFactory online;

    /** 这台“手机”的 ANDROID_ID（真机上总是有，Robolectric 默认没有）；每部手机是一个新进程 */
    public Phone() {
        // Every Phone writes the same fixed ANDROID_ID, so signIn and the tests that look users up
        // by device id agree on it.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        // 新的应用进程：广告 SDK 还没被告知禁用哪些广告网络（Robolectric 在测试之间保留静态字段）
        com.anythink.core.api.ATSDK.setForbidNetworkFirmIdList(null);
    }

    /** 按清单里的 MAIN/LAUNCHER 启动应用 */
    public Phone launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // info is null when no launcher activity resolves for this package, and the next line then
        // throws NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setComponent(new ComponentName(app, info.activityInfo.name)));
    }

    /**
     * 已同意协议、已登录过的手机再次打开应用：这台手机的用户在后台拿到令牌，存到应用放令牌的地方，
     * 然后从 SplashActivity（应用流程的起点）走完启动，停在主界面上。
     */
    public Phone signIn() {
        String deviceId = android.provider.Settings.Secure.getString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Both preferences are written with commit, so they are stored before SplashActivity
        // starts.
        app.getSharedPreferences("ISSHOW", 0).edit().putBoolean("show", false).commit();
        app.getSharedPreferences("setting", 0).edit().putString("Authorization", stub.server.StubServer.signIn(deviceId)).commit();
        start(new Intent(app, SplashActivity.class));
        // Waits until SplashActivity is no longer on top, then settles so the screens it leads to
        // finish loading too.
        return waitFor(() -> !(activity() instanceof SplashActivity)).settle();
    }

    /** 像系统一样打开一个界面（测试可从任意界面开始） */
    public Phone start(Intent intent) {
        open(intent);
        settle();
        return this;
    }

    /** 让主线程和网络走完：时钟随真实时间前进，直到屏幕上的内容 1.5 秒不变（最多 20 秒） */
    public Phone settle() {
        // last starts null, so the first signature counts as a change. Example: if the screen last
        // changes at 3.0 s, stableSince is 3.0 s and the loop breaks near 4.5 s. If the screen
        // never holds still, settle returns after 20 s without failing, unlike waitFor.
        String last = null;
        long stableSince = System.currentTimeMillis(), end = stableSince + 20000;
        while (System.currentTimeMillis() < end) {
            tick(100);
            String now = signature();
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince >= 1500) {
                break;
            }
        }
        return this;
    }

    /** 等到条件成立（最多 20 秒），时钟随真实时间前进 */
    public Phone waitFor(BooleanSupplier condition) {
        // The condition is checked before the first tick, so one that already holds returns
        // without moving time. After 20 seconds of real time, it fails with describe() in the
        // message.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + describe());
            tick(100);
        }
        return this;
    }

    /** 时钟前进 ms 毫秒（和真实时间一起：应用也读 System.currentTimeMillis，后台请求也要回来） */
    public Phone passTime(long ms) {
        // Time moves in 100 ms steps, rounded up: passTime(250) ticks at t = 0, 100 and 200, so
        // 300 ms pass.
        for (long t = 0; t < ms; t += 100) tick(100);
        return this;
    }

    /** 断网（true）：应用的 HTTPS 请求连不上服务器（握手失败）；false 恢复 */
    public Phone offline(boolean off) {
        try {
            if (online == null) online = HttpsURLConnection.getDefaultSSLSocketFactory();
            // An SSLContext given an empty TrustManager array has nothing to accept a server
            // certificate with, so handshakes through the default factory fail.
            SSLContext none = SSLContext.getInstance("TLS");
            none.init(null, new TrustManager[0], null);
            HttpsURLConnection.setDefaultSSLSocketFactory(off ? none.getSocketFactory() : online);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private void tick(long ms) {
        // idleFor moves the looper clock by ms and runs what is due. The real sleep lets
        // background threads such as network calls progress, and the second idle runs what they
        // posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        manageActivities();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        manageActivities();
    }

    /** 建起应用请求打开的界面，销毁已结束的界面 */
    private void manageActivities() {
        // Repeats whole passes until one changes nothing, because opening, starting or destroying
        // can queue further activities and services or finish others.
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            // Walks from the top down, so removing index i does not shift entries still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                // finishAffinity（见 Task）：任务里它下面的界面也一起结束
                if (Shadow.extract(c.get()) instanceof Task && ((Task) Shadow.extract(c.get())).affinity) {
                    // Every activity below one that called finishAffinity is marked finishing. The
                    // same loop removes them as it reaches the lower indexes.
                    for (int j = 0; j < i; j++) stack.get(j).get().finish();
                }
                // Read before removal: only the end of the top activity brings the one below back
                // to the foreground.
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                // The result is delivered before destroy, while the finished activity's result
                // code and intent are still readable.
                deliverResult(c.get());
                // 已经停下的界面（被别的界面盖住的）只销毁，不再走一遍 onPause/onStop
                if (!(c.get() instanceof androidx.lifecycle.LifecycleOwner) || ((androidx.lifecycle.LifecycleOwner) c.get())
                        .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.pause().stop();
                // An activity that is not a LifecycleOwner is always paused and stopped before it
                // is destroyed.
                c.destroy();
                // The new top is restarted, started and resumed unless it is finishing too, in
                // which case the loop removes it next.
                if (wasTop && !stack.isEmpty() && !top().get().isFinishing()) top().restart().start().resume();
                changed = true;
            }
        }
    }

    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        // An intent without a component is resolved through the package manager. One that resolves
        // to nothing or to another package is recorded in outside, and no activity is built.
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
            for (ActivityController<? extends Activity> c : stack) {
                // For a singleTask activity already in the stack, everything above it is finished
                // and destroyed through manageActivities. The existing instance then gets the
                // intent through newIntent instead of a new instance being built.
                if (c.get().getClass() == cls && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    for (int j = stack.indexOf(c) + 1; j < stack.size(); j++) stack.get(j).get().finish();
                    manageActivities();
                    c.newIntent(intent);
                    return;
                }
            }
            Activity requester = stack.isEmpty() ? null : top().get();
            // The requester is paused and stopped before setup builds the new activity on top.
            if (requester != null) top().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent.setComponent(component)).setup();
            stack.add(c);
            // Every activity opened over another is recorded with its requester and intent,
            // whether or not startActivityForResult was used; deliverResult tells the cases apart.
            if (requester != null) forResult.add(new Object[] {c.get(), requester, intent});
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 像系统一样运行服务：第一次启动先 onCreate，之后每次启动都调 onStartCommand */
    private void startService(Intent intent) {
        // Services are keyed by class name; an intent without a component throws
        // NullPointerException here.
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        try {
            if (c == null) {
                // Only the first start builds and creates the service; later starts reuse the same
                // controller.
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, c);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Each start calls onStartCommand with flags 0 and a fresh startId. Nothing in this class
        // stops a service.
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private void deliverResult(Activity finished) {
        for (Object[] r : forResult) {
            if (r[0] != finished) continue;
            Activity requester = (Activity) r[1];
            // A requester that is itself finishing gets nothing. A RuntimeException from
            // receiveResult means this opening asked for no result, and it is ignored.
            if (!requester.isFinishing()) {
                try {
                    shadowOf(requester).receiveResult((Intent) r[2], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // 不是用 startActivityForResult 打开的
                }
            }
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** 当前最上面的界面（应用已退出时为 null） */
    public Activity activity() {
        // Returns null once the stack is empty.
        return stack.isEmpty() ? null : top().get();
    }

    /** 正在显示的对话框（没有时为 null） */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is considered, and only while it is showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** 上一次读取之后新出现的提示（最新的一条） */
    public List<String> newToasts() {
        // At most one text is returned, the latest, however many toasts appeared. For example,
        // three new toasts since the last call give a one-element list.
        int shown = shadowOf(app).getShownToasts().size();
        List<String> texts = new ArrayList<>();
        if (shown > toastsSeen) texts.add(lastToast());
        toastsSeen = shown;
        return texts;
    }

    /** 最近一次提示的文字 */
    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 点击：先在对话框里找，再在界面里找 */
    public Phone click(String idName) {
        // view searches the dialog before the activity; settle lets the click's effects finish.
        view(idName).performClick();
        return settle();
    }

    /** 点文字里的链接（ClickableSpan），linkText 是链接上的文字 */
    public Phone clickLink(String idName, String linkText) {
        TextView tv = (TextView) view(idName);
        android.text.Spanned text = (android.text.Spanned) tv.getText();
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            // The first ClickableSpan whose covered text contains linkText gets the click.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(linkText)) {
                span.onClick(tv);
                return settle();
            }
        }
        throw new AssertionError("no link " + linkText + " in " + idName);
    }

    /** 在系统的权限对话框里点“允许”：授予界面最近请求的权限，把结果交回界面 */
    public Phone allow() {
        // Uses the last request of the current top activity and grants all of its permissions at
        // once.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        if (asked == null) throw new AssertionError("no permission asked on " + describe());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // 全是 PERMISSION_GRANTED（0）
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        return settle();
    }

    /** 微信应用不在这台机器上：像它一样把授权结果（SendAuth.Resp）交回应用的 WXEntryActivity */
    public Phone weChatAnswers(com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp) {
        android.os.Bundle bundle = new android.os.Bundle();
        // The response is written into the bundle in the SDK's format and sent through the SDK's
        // own channel to this package's wxapi.WXEntryActivity.
        resp.toBundle(bundle);
        // 微信发出的消息都带着这个标记，SDK 的 handleIntent 只认带标记的
        bundle.putString(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY, com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        args.content = "";
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, args);
        return settle();
    }

    /** 在输入框里输入 */
    public Phone type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    /** 返回键 */
    public Phone back() {
        Dialog d = dialog();
        // Back goes to a showing dialog first, otherwise to the top activity.
        if (d != null) d.onBackPressed();
        else activity().onBackPressed();
        return settle();
    }

    /** 从最近任务里划掉应用：所有界面结束并销毁（它们的定时器随之停下，不留到下一项测试） */
    public void close() {
        // Marks every activity as finishing and lets manageActivities destroy them top down;
        // started services stay in services.
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        manageActivities();
    }

    /** 按 id 名找控件：先找对话框，再找界面；几页（ViewPager）都有这个 id 时取当前页上的 */
    public View view(String idName) {
        // getIdentifier returns 0 for an unknown name, which fails at once. A view found in
        // neither the dialog nor the activity fails with describe() in the message.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        Dialog d = dialog();
        View v = d == null ? null : d.getWindow().getDecorView().findViewById(id);
        if (v == null && activity() != null) v = onPage(activity().getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + describe());
        return v;
    }

    /** 有这个 id 的控件里横向落在屏幕内的那个（都不在时取第一个） */
    private static View onPage(View root, int id) {
        List<View> found = new ArrayList<>();
        withId(root, id, found);
        for (View v : found) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // Example: with the id on two pages at x = 0 and x = 720 of a 720-wide root, the one
            // at 0 is returned.
            if (at[0] >= 0 && at[0] < root.getWidth()) return v;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void withId(View v, int id, List<View> out) {
        // Depth-first with the parent before its children, so found keeps the layout order.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** 点列表（RecyclerView）的第 position 项：滚到它，在它中间按下、抬起 */
    public Phone tapItem(String listIdName, int position) {
        RecyclerView list = (RecyclerView) view(listIdName);
        // The tick after scrolling lets the list lay out and bind the item. Otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.scrollToPosition(position);
        tick(100);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are in the item's own space, so the press lands at its centre; down and
            // up share one timestamp.
            MotionEvent event = MotionEvent.obtain(now, now, action, item.getWidth() / 2f, item.getHeight() / 2f, 0);
            item.dispatchTouchEvent(event);
            event.recycle();
        }
        return settle();
    }

    /** 控件上的文字 */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** 屏幕上（有对话框时是对话框里）看得见的文字 */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), out);
        else if (activity() != null) collect(activity().getWindow().getDecorView(), out);
        return out;
    }

    /** 界面上可见的文字（不看对话框） */
    public List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        if (activity() != null) collect(activity().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false for a text view with no visible area, such as one clipped
        // off screen.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private String signature() {
        Activity a = activity();
        Dialog d = dialog();
        // Any change in the top activity, the showing dialog, the visible texts or the toast count
        // resets settle's stability timer.
        return (a == null ? "-" : a.getClass().getName()) + "|" + (d == null ? "" : d.hashCode()) + "|"
                + texts() + "|" + shadowOf(app).getShownToasts().size();
    }

    public String describe() {
        Activity a = activity();
        Dialog d = dialog();
        // Text for failure messages: screen texts always, dialog texts only while one shows, plus
        // the latest toast.
        return "activity=" + (a == null ? "none" : a.getClass().getName()) + " texts=" + screenTexts()
                + (d == null ? "" : " dialog=" + texts()) + " toast=" + lastToast();
    }

    /** 把屏幕（和对话框）画成 PNG */
    public void screenshot(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (activity() != null) draw(activity().getWindow().getDecorView(), canvas, WIDTH, HEIGHT, View.MeasureSpec.EXACTLY);
        Dialog d = dialog();
        if (d != null) {
            // A half-transparent black layer covers the activity before the dialog is drawn over
            // it.
            canvas.drawColor(0x80000000);
            // The dialog gets exactly 90% of the width and at most the full height, so it wraps
            // its content and draw centres it.
            draw(d.getWindow().getDecorView(), canvas, WIDTH * 9 / 10, HEIGHT, View.MeasureSpec.AT_MOST);
        }
        // A bare file name has no parent, and getParentFile().mkdirs() then throws
        // NullPointerException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View root, Canvas canvas, int width, int height, int heightMode) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, heightMode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        // Translating by half the leftover space centres the view; for the activity drawn at full
        // size, the offset is zero.
        canvas.translate((WIDTH - root.getMeasuredWidth()) / 2f, (HEIGHT - root.getMeasuredHeight()) / 2f);
        root.draw(canvas);
        canvas.restore();
    }

    /**
     * 系统的 finishAffinity：结束这个界面和任务里它下面的界面（Robolectric 只结束它自己）。
     * 所有测试和启动器都用它（src/test/resources/robolectric.properties）
     */
    @Implements(Activity.class)
    public static class Task extends ShadowActivity {
        /**
         * Set only in finishAffinity, after Robolectric's own handling; manageActivities reads it
         * when it finds this activity finishing.
         */
        private boolean affinity;

        @Implementation
        protected void finishAffinity() {
            super.finishAffinity();
            affinity = true;
        }
    }
}
