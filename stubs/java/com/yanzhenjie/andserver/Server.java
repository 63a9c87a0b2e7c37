/*
 * Stand-in for AndServer 1.x's Server (com.yanzhenjie.andserver, a 1.x surface no registry
 * serves): a small HTTP server on 127.0.0.1 that serves a Website, built by Server.Builder and run
 * over NanoHTTPD (org.nanohttpd:nanohttpd).
 */
package com.yanzhenjie.andserver;

import com.yanzhenjie.andserver.website.Website;

import java.util.concurrent.TimeUnit;

public interface Server {

    /**
     * Binds the port and starts serving; the listener hears onStarted, or onError when the port
     * cannot be bound. Returns once the port is bound.
     */
    void startup();

    /**
     * Stops serving and frees the port; the listener hears onStopped. Does nothing when not
     * running.
     */
    void shutdown();

    interface ServerListener {

        void onStarted();

        void onStopped();

        void onError(Exception e);
    }

    class Builder {
        private int port = 8080;
        private int timeoutMs = 10 * 1000;
        private Website website;
        private ServerListener listener;

        Builder() {
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        /**
         * The socket read timeout, converted to whole milliseconds (0 means no timeout).
         */
        public Builder timeout(int timeout, TimeUnit timeUnit) {
            this.timeoutMs = (int) timeUnit.toMillis(timeout);
            return this;
        }

        public Builder website(Website website) {
            this.website = website;
            return this;
        }

        public Builder listener(ServerListener listener) {
            this.listener = listener;
            return this;
        }

        public Server build() {
            return new NanoServer(port, timeoutMs, website, listener);
        }
    }
}
