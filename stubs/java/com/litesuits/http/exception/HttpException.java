/*
 * Stand-in for LiteHttp's HttpException (com.litesuits.http, a library no registry serves): any
 * failure of a request (building it, connecting, a non-2xx status, an unreadable reply), handed
 * to HttpListener.onFailure.
 */
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
