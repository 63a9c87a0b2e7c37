/*
 * Stand-in for LiteHttp's AbstractRequest (com.litesuits.http, a library no registry serves): one
 * built request (method, address with its query string, headers, body and the type the reply is
 * parsed into), made by HttpRichParamModel.buildRequest and passed to HttpListener.onStart.
 */
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractRequest<T> {

    private final String uri;
    private final HttpMethods method;
    private final LinkedHashMap<String, String> headers;
    private final LinkedHashMap<String, String> params;
    private final HttpBody httpBody;
    private final Type resultType;
    private final HttpListener<T> httpListener;

    protected AbstractRequest(String uri, HttpMethods method, LinkedHashMap<String, String> headers,
                              LinkedHashMap<String, String> params, HttpBody httpBody, Type resultType,
                              HttpListener<T> httpListener) {
        this.uri = uri;
        this.method = method;
        this.headers = headers != null ? headers : new LinkedHashMap<String, String>();
        this.params = params != null ? params : new LinkedHashMap<String, String>();
        this.httpBody = httpBody;
        this.resultType = resultType;
        this.httpListener = httpListener;
    }

    public String getUri() {
        return uri;
    }

    /**
     * The address with the query parameters appended, each name and value URL-encoded as UTF-8.
     */
    public String getFullUri() {
        if (params.isEmpty()) {
            return uri;
        }
        StringBuilder sb = new StringBuilder(uri);
        sb.append(uri.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public HttpMethods getMethod() {
        return method;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public Type getResultType() {
        return resultType;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Request{" + method.getMethodName() + " " + getFullUri()
                + (httpBody != null ? ", body=" + httpBody : "") + "}";
    }
}
