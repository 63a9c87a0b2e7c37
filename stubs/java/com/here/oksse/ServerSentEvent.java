/*
 * Stand-in for OkSse's ServerSentEvent (com.here.oksse, a library no registry serves): one
 * Server-Sent-Events stream opened by OkSse.newServerSentEvent, and the Listener that hears it.
 */
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

public interface ServerSentEvent {

    /**
     * The request the stream was opened with.
     */
    Request request();

    /**
     * Stops reading and reconnecting; the listener's onClosed follows.
     */
    void close();

    interface Listener {

        /**
         * The server answered 2xx; events follow.
         */
        void onOpen(ServerSentEvent sse, Response response);

        /**
         * One event: its id (the last id seen, may be null), its type ("message" when the event
         * names none) and its data lines joined by "\n".
         */
        void onMessage(ServerSentEvent sse, String id, String event, String message);

        /**
         * A comment line (one starting with ':'), without the colon.
         */
        void onComment(ServerSentEvent sse, String comment);

        /**
         * The server sent a retry field. Return true to wait that many milliseconds before a
         * reconnection from now on, false to keep the current wait.
         */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /**
         * Connecting or reading failed (response is the server's reply when it was not 2xx, else
         * null). Return true to reconnect after the retry wait, false to close.
         */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        /**
         * The stream is over: the server ended it, it was closed, or no retry followed an error.
         */
        void onClosed(ServerSentEvent sse);

        /**
         * Before a reconnection: the request to reconnect with (usually originalRequest), or null
         * to give up and close.
         */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }
}
