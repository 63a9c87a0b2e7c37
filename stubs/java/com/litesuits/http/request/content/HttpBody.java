/*
 * Stand-in for LiteHttp's HttpBody (com.litesuits.http, a library no registry serves): the bytes
 * and content type a model's createHttpBody hands to the request.
 */
package com.litesuits.http.request.content;

public abstract class HttpBody {

    public abstract String getContentType();

    public abstract byte[] getBytes();
}
