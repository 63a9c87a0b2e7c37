/*
 * Starts the background services against the stub server and checks three behaviours: pushed app
 * config reaching the MQTT, SSE and WebSocket channels, WebSocket and SSE threads ending when
 * their services are destroyed, and a local socket answering another copy of the app.
 * mainScreenWithServices signs in, waits for GameActivity and calls allow(), after which the
 * services run. The helpers poll logs, thread counts or the socket, and Phone.waitFor repeats them
 * until they hold. tearDown restores both AppConfig.isDebug and BaseApp.Debug from the single
 * isDebug snapshot.
 */
package com.fm.base.service;

import static org.junit.Assert.assertTrue;

import com.fm.base.config.AppConfig;
import com.fm.base.utils.BaseApp;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import stub.server.StubServer;

/** 主界面允许通知后和检查服务一起启动的服务：推送的配置（MQTT、SSE、WebSocket）和双开探测 */
@RunWith(StubServerRunner.class)
public class BackgroundServiceTest {
    private final boolean debug = AppConfig.isDebug;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
    }

    @After
    public void tearDown() {
        AppConfig.isDebug = debug;
        BaseApp.Debug = debug;
    }

    private static Phone mainScreenWithServices() {
        Phone phone = new Phone().signIn();
        return phone.waitFor(() -> phone.activity() instanceof GameActivity).allow();
    }

    /** 三条通道各自记下收到的配置（调试版才写日志） */
    private static boolean logged(String json) {
        List<String> lines = ShadowLog.getLogsForTag("LogUtils").stream().map(l -> l.msg).collect(Collectors.toList());
        // Each channel logs the same JSON in its own form: prefixed with "service:", bare, or
        // prefixed with the received-message text. All three must be present before the config
        // counts as delivered everywhere.
        return lines.contains("service:" + json) && lines.contains(json) && lines.contains("收到消息: " + json);
    }

    /** 连上时收到当前的应用配置，服务端改了配置后又收到新的 */
    @Test
    public void pushedConfigArrivesOverMqttSseAndWebSocket() throws Exception {
        AppConfig.isDebug = true;
        Phone phone = mainScreenWithServices();
        String current = StubServer.config("appConfig");
        phone.waitFor(() -> logged(current));
        // The config is read back after putConfig because the stored text may hold other fields
        // too. The check only requires the new waitingTime to be in it, and the wait then looks
        // for that exact text.
        StubServer.putConfig("appConfig", "{\"waitingTime\":\"4321\"}");
        String changed = StubServer.config("appConfig");
        assertTrue(changed.contains("\"waitingTime\":\"4321\""));
        phone.waitFor(() -> logged(changed));
    }

    /** 服务停下时关掉自己开的 WebSocket 连接和 SSE 事件流，它们的线程随之结束，再建服务时不会越积越多 */
    @Test
    public void stoppedServicesCloseTheirConnections() {
        Phone phone = new Phone();
        // Baselines are taken first because threads from other tests may still be alive. Each
        // created service should then add exactly one thread with its prefix.
        int ws = threads("WebSocketConnectReadThread"), sse = threads("oksse");
        ServiceController<WebSocketService> wsService = Robolectric.buildService(WebSocketService.class).create();
        ServiceController<SSEService> sseService = Robolectric.buildService(SSEService.class).create();
        phone.waitFor(() -> threads("WebSocketConnectReadThread") == ws + 1 && threads("oksse") == sse + 1);
        wsService.destroy();
        sseService.destroy();
        // Waiting until the counts return to the baselines shows that destroy() closed both
        // connections and their reader threads ended.
        phone.waitFor(() -> threads("WebSocketConnectReadThread") == ws && threads("oksse") == sse);
    }

    private static int threads(String name) {
        // Names are matched by prefix, so threads whose names add a suffix after the prefix are
        // also counted.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith(name)).count();
    }

    /** 之后启动的另一个副本连到同一个本地端口，应用回答自己也在运行（双开） */
    @Test
    public void riskServiceAnswersAnotherCopy() {
        Phone phone = mainScreenWithServices();
        String pkg = phone.activity().getPackageName();
        // 两个副本用同样的规则从包名算出端口
        int port = 20000 + (pkg.hashCode() & 0x7fffffff) % 20000;
        String[] answer = new String[1];
        // The one-element array carries the reply out of the lambda. A null reply means the
        // listener is not up yet, and waitFor retries.
        phone.waitFor(() -> (answer[0] = hello(port, pkg + ",copy-2")) != null);
        assertTrue(answer[0], answer[0].startsWith(pkg + ","));
    }

    private static String hello(int port, String self) {
        try (Socket socket = new Socket()) {
            // One-second timeouts on the connect and on the read keep each failed poll short.
            socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
            socket.setSoTimeout(1000);
            socket.getOutputStream().write((self + "\n").getBytes(StandardCharsets.UTF_8));
            return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
