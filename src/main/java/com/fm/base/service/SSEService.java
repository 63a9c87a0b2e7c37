/*
 * Opens one server-sent event stream in onCreate, so only once per service instance, and logs the
 * data of each message. The OkSse listener decides what happens on failure: onRetryError asks for
 * a retry, but onPreRetry supplies no request. The open, comment and close callbacks do nothing.
 */
package com.fm.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fm.base.utils.LogUtils;
import com.here.oksse.OkSse;
import com.here.oksse.ServerSentEvent;

import okhttp3.Request;
import okhttp3.Response;

public class SSEService extends Service {
    private static final String TAG = "SSEService";
    private static final String SSE_URL = com.fm.base.config.AppConfig.SSE_URL;
    private ServerSentEvent sse;

    @Override
    public void onCreate() {
        super.onCreate();
        connectSSE();
    }

    private void connectSSE() {
        // The request carries only the URL, with no extra headers.
        Request request = new Request.Builder().url(SSE_URL).build();

        OkSse okSse = new OkSse();
        sse = okSse.newServerSentEvent(request, new ServerSentEvent.Listener() {


            @Override
            public void onOpen(ServerSentEvent sse, Response response) {

            }

            @Override
            public void onMessage(ServerSentEvent sse, String id, String event, String message) {
                // Only the message payload is logged; the event id and event name are dropped.
                LogUtils.loge(message);
            }

            @Override
            public void onComment(ServerSentEvent sse, String comment) {

            }

            @Override
            public boolean onRetryTime(ServerSentEvent sse, long milliseconds) {
                return true; // true to use your own time, false to use recommend time
            }

            @Override
            public boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response) {
                return true; // true to retry, false otherwise
            }

            @Override
            public void onClosed(ServerSentEvent sse) {

            }

            @Override
            public Request onPreRetry(ServerSentEvent sse, Request originalRequest) {
                return null; // return null to cancel retry
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 服务结束时关掉事件流
        if (sse != null) {
            sse.close();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
