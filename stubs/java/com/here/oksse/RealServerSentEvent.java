/*
 * Part of the OkSse stand-in (com.here.oksse, a library no registry serves): reads one event
 * stream. Each line is one of "field: value" (data, event, id, retry), ":comment", or empty (which
 * ends an event). An error goes to onRetryError; when it asks for a retry, the thread waits the
 * retry time (3 s unless the server set one and onRetryTime accepted it), asks onPreRetry for the
 * request and reconnects with the last event id. The end of the stream closes it.
 */
package com.here.oksse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * Reads the stream on a daemon thread of its own, named "oksse", with a blocking execute() and a
 * sleep between retries, so every listener call comes from that one thread; OkSse instead enqueues
 * the call on OkHttp's dispatcher, whose threads deliver the callbacks.
 */
class RealServerSentEvent implements ServerSentEvent {

    private static final long DEFAULT_RETRY_MS = 3000;

    private final OkHttpClient client;
    private final Request originalRequest;
    private final Listener listener;

    private volatile boolean closed;
    private volatile Call call;
    private Thread thread;
    private long retryMs = DEFAULT_RETRY_MS;
    private String lastEventId;

    RealServerSentEvent(OkHttpClient client, Request request, Listener listener) {
        this.client = client;
        this.originalRequest = request;
        this.listener = listener;
    }

    void connect() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "oksse");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public Request request() {
        return originalRequest;
    }

    @Override
    public void close() {
        closed = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void loop() {
        Request request = originalRequest;
        while (!closed) {
            Request.Builder builder = request.newBuilder()
                    .header("Accept", "text/event-stream")
                    .header("Cache-Control", "no-cache");
            if (lastEventId != null) {
                builder.header("Last-Event-ID", lastEventId);
            }
            Call current = client.newCall(builder.build());
            call = current;
            Response response = null;
            IOException error;
            try {
                response = current.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                listener.onOpen(this, response);
                read(response.body().source());
                response.close();
                // 服务端结束了事件流
                break;
            } catch (IOException e) {
                error = e;
            }
            Response failed = response != null && !response.isSuccessful() ? response : null;
            if (response != null) {
                response.close();
            }
            if (closed || !listener.onRetryError(this, error, failed)) {
                break;
            }
            try {
                Thread.sleep(retryMs);
            } catch (InterruptedException e) {
                break;
            }
            if (closed) {
                break;
            }
            request = listener.onPreRetry(this, originalRequest);
            if (request == null) {
                break;
            }
        }
        closed = true;
        listener.onClosed(this);
    }

    private void read(BufferedSource source) throws IOException {
        String event = null;
        StringBuilder data = new StringBuilder();
        String line;
        while (!closed && (line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                if (data.length() > 0) {
                    data.setLength(data.length() - 1);
                    listener.onMessage(this, lastEventId, event != null ? event : "message", data.toString());
                }
                event = null;
                data.setLength(0);
                continue;
            }
            if (line.startsWith(":")) {
                listener.onComment(this, stripSpace(line.substring(1)));
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : stripSpace(line.substring(colon + 1));
            switch (field) {
                case "data":
                    data.append(value).append('\n');
                    break;
                case "event":
                    event = value;
                    break;
                case "id":
                    if (value.indexOf('\0') < 0) {
                        lastEventId = value;
                    }
                    break;
                case "retry":
                    if (value.matches("\\d{1,18}")) {
                        long ms = Long.parseLong(value);
                        if (listener.onRetryTime(this, ms)) {
                            retryMs = ms;
                        }
                    }
                    break;
                default:
                    // 未知字段按规范忽略
                    break;
            }
        }
    }

    private static String stripSpace(String value) {
        return value.startsWith(" ") ? value.substring(1) : value;
    }
}
