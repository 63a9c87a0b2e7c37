/*
 * Stand-in for LiteHttp's HttpListener (com.litesuits.http, a library no registry serves): the
 * callbacks of one request. Every method does nothing unless overridden. LiteHttp calls them on
 * the main thread in the order onStart, then onSuccess or onFailure, then onEnd.
 */
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

public abstract class HttpListener<T> {

    /**
     * The request is built and about to be sent.
     */
    public void onStart(AbstractRequest<T> request) {
    }

    /**
     * A 2xx reply was parsed into a non-null result.
     */
    public void onSuccess(T data, Response<T> response) {
    }

    /**
     * The request could not be built or sent, the status was not 2xx, or the reply was empty or
     * not parseable.
     */
    public void onFailure(HttpException e, Response<T> response) {
    }

    /**
     * Always last, after onSuccess or onFailure.
     */
    public void onEnd(Response<T> response) {
    }
}
