/*
 * Part of the AndServer 1.x stand-in (com.yanzhenjie.andserver, a 1.x surface no registry serves):
 * the Server over NanoHTTPD, bound to 127.0.0.1. GET and HEAD requests are answered with the
 * Website's file for the path (content type from the file name), 404 when it has none; other
 * methods get 405.
 */
package com.yanzhenjie.andserver;

import com.yanzhenjie.andserver.website.Website;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

class NanoServer implements Server {

    private static final String HOST = "127.0.0.1";

    /** 补充 NanoHTTPD 自带表中没有的类型 */
    private static final Map<String, String> EXTRA_TYPES = new HashMap<>();

    static {
        EXTRA_TYPES.put("json", "application/json");
        EXTRA_TYPES.put("wasm", "application/wasm");
        EXTRA_TYPES.put("webp", "image/webp");
        EXTRA_TYPES.put("ico", "image/x-icon");
        EXTRA_TYPES.put("woff", "font/woff");
        EXTRA_TYPES.put("woff2", "font/woff2");
        EXTRA_TYPES.put("ttf", "font/ttf");
    }

    private final int timeoutMs;
    private final ServerListener listener;
    private final NanoHTTPD httpd;

    NanoServer(int port, int timeoutMs, final Website website, ServerListener listener) {
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.httpd = new NanoHTTPD(HOST, port) {
            @Override
            public Response serve(IHTTPSession session) {
                return answer(website, session);
            }
        };
    }

    @Override
    public synchronized void startup() {
        if (httpd.isAlive()) {
            return;
        }
        try {
            httpd.start(timeoutMs, true);
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public synchronized void shutdown() {
        if (!httpd.isAlive()) {
            return;
        }
        httpd.stop();
        if (listener != null) {
            listener.onStopped();
        }
    }

    private static NanoHTTPD.Response answer(Website website, NanoHTTPD.IHTTPSession session) {
        NanoHTTPD.Method method = session.getMethod();
        if (method != NanoHTTPD.Method.GET && method != NanoHTTPD.Method.HEAD) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED,
                    NanoHTTPD.MIME_PLAINTEXT, "Method Not Allowed");
        }
        String file = website != null ? website.resolve(session.getUri()) : null;
        if (file == null) {
            return notFound();
        }
        InputStream in;
        try {
            in = website.open(file);
        } catch (IOException e) {
            return notFound();
        }
        return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, contentType(file), in);
    }

    private static NanoHTTPD.Response notFound() {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
                NanoHTTPD.MIME_PLAINTEXT, "Not Found");
    }

    private static String contentType(String file) {
        int dot = file.lastIndexOf('.');
        String extra = dot < 0 ? null : EXTRA_TYPES.get(file.substring(dot + 1).toLowerCase(Locale.ROOT));
        return extra != null ? extra : NanoHTTPD.getMimeTypeForFile(file);
    }
}
