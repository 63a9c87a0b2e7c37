/*
 * Stand-in for LiteHttp's JsonBody (com.litesuits.http, a library no registry serves): a request
 * body holding JSON text, sent as UTF-8 with content type application/json.
 */
package com.litesuits.http.request.content;

import java.nio.charset.StandardCharsets;

public class JsonBody extends HttpBody {

    private final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBytes() {
        return json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return json;
    }
}
