/*
 * Connects a Java-WebSocket client to the address in AppConfig when the service is created, and
 * logs open, message, close and error events. connect() returns at once and the callbacks run on
 * the client's own thread, not the main thread. A malformed address is logged and no connection is
 * tried. onDestroy closes the connection.
 */
package com.fm.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fm.base.config.AppConfig;
import com.fm.base.utils.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketService extends Service {
    private static final String TAG = "WebSocketService";
    private static final String WS_URL = AppConfig.WS_URL;
    private WebSocketClient ws;

    @Override
    public void onCreate() {
        super.onCreate();
        connectWebSocket();
    }

    private void connectWebSocket() {
        try {
            // new URI throws before any client exists if WS_URL cannot be parsed, which sends
            // control straight to the catch.
            ws = new WebSocketClient(new URI(WS_URL)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    LogUtils.loge("WebSocket连接成功");
                }

                @Override
                public void onMessage(String message) {
                    LogUtils.loge("收到消息: " + message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Only the reason is logged; the close code and whether the remote side closed
                    // are ignored.
                    LogUtils.loge("WebSocket关闭: " + reason);
                }

                @Override
                public void onError(Exception ex) {
                    LogUtils.loge("WebSocket错误: " + ex.getMessage());
                }
            };

            ws.connect(); // 必须调用connect()
        } catch (URISyntaxException e) {
            LogUtils.loge("WebSocket URI错误: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 服务结束时关掉连接，它的线程随之结束
        if (ws != null) {
            ws.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
