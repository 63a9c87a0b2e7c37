/*
 * Stand-in for LiteHttp (com.litesuits.http, a library no registry serves): sends the requests
 * described by HttpRichParamModel subclasses over HttpURLConnection and parses each reply with
 * Gson into the model's type argument (HttpData<T>, HttpDataList<T>, ...).
 *
 * execute and perform send on the caller's thread and return when the listener has run;
 * executeAsync sends on a worker thread. In every case the HttpListener callbacks run on the main
 * thread (directly when the caller is the main thread), in the order onStart, onSuccess or
 * onFailure, onEnd. new LiteHttp() or LiteHttp.build(context).create() makes one;
 * com.fm.base.utils.HttpUtils keeps a single one for the whole process.
 */
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiteHttp {

    private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final int READ_TIMEOUT_MS = 30 * 1000;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lite-http");
        t.setDaemon(true);
        return t;
    });

    public LiteHttp() {
    }

    /**
     * Same as new LiteHttp(): LiteHttp.build(context).create(). The context is taken for the
     * caller's convenience; this client needs nothing from it.
     */
    public static Builder build(Context context) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public LiteHttp create() {
            return new LiteHttp();
        }
    }

    /**
     * Sends the request on this thread and returns its response once the listener has run.
     */
    public <T> Response<T> execute(HttpRichParamModel<T> model) {
        return run(model, true);
    }

    /**
     * Like execute, returning the parsed result (null on failure).
     */
    public <T> T perform(HttpRichParamModel<T> model) {
        return execute(model).getResult();
    }

    /**
     * Sends the request on a worker thread; the listener runs on the main thread.
     */
    public <T> void executeAsync(final HttpRichParamModel<T> model) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LiteHttp.this.run(model, false);
            }
        });
    }

    private <T> Response<T> run(HttpRichParamModel<T> model, boolean waitForListener) {
        final Response<T> response = new Response<>();
        final HttpListener<T> listener = model.getHttpListener();
        HttpException error = null;
        AbstractRequest<T> built = null;
        try {
            built = model.buildRequest();
        } catch (HttpException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new HttpException("cannot build request " + model.getClass().getName(), e);
        }
        if (built != null) {
            final AbstractRequest<T> request = built;
            response.setRequest(request);
            if (listener != null) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(request);
                    }
                }, waitForListener);
            }
            try {
                send(request, response);
            } catch (HttpException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new HttpException(e.toString(), e);
            }
        }
        final HttpException failure = error;
        response.setException(failure);
        if (listener != null) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (failure == null) {
                        listener.onSuccess(response.getResult(), response);
                    } else {
                        listener.onFailure(failure, response);
                    }
                }
            }, waitForListener);
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onEnd(response);
                }
            }, waitForListener);
        }
        return response;
    }

    /**
     * Runs a callback on the main thread: at once when already there; otherwise posted, and
     * when wait is set, this thread waits until it has run.
     */
    private void deliver(final Runnable callback, boolean wait) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
            return;
        }
        if (!wait) {
            mainHandler.post(callback);
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        boolean posted = mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                } finally {
                    done.countDown();
                }
            }
        });
        if (!posted) {
            // the main looper has quit
            callback.run();
            return;
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private <T> void send(AbstractRequest<T> request, Response<T> response) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getFullUri()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestMethod(request.getMethod().getMethodName());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.getMethod() == HttpMethods.Post) {
                HttpBody body = request.getHttpBody();
                byte[] bytes = body != null ? body.getBytes() : new byte[0];
                if (body != null) {
                    conn.setRequestProperty("Content-Type", body.getContentType());
                }
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = conn.getResponseCode();
            response.setHttpStatus(status);
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in != null ? readText(in) : "";
            response.setRawString(text);
            if (status < 200 || status >= 300) {
                throw new HttpException("HTTP " + status + " from " + request.getUri());
            }
            T result;
            try {
                result = gson.fromJson(text, request.getResultType());
            } catch (RuntimeException e) {
                throw new HttpException("unreadable reply from " + request.getUri(), e);
            }
            if (result == null) {
                throw new HttpException("empty reply from " + request.getUri());
            }
            response.setResult(result);
        } catch (IOException e) {
            throw new HttpException(e.toString(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
