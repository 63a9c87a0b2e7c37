/*
 * Stand-in for OkSse (com.here.oksse, a library no registry serves): opens Server-Sent-Events
 * streams over okhttp 3 (no read timeout, as a stream stays open).
 */
package com.here.oksse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkSse {

    private final OkHttpClient client;

    public OkSse() {
        client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Connects at once, on a thread of its own; the listener is called from that thread.
     */
    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(client, request, listener);
        sse.connect();
        return sse;
    }
}
