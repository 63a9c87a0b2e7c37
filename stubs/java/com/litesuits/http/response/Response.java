/*
 * Stand-in for LiteHttp's Response (com.litesuits.http, a library no registry serves): the outcome
 * of one request (the request, HTTP status, reply text, parsed result or the exception).
 */
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

public class Response<T> {

    private AbstractRequest<T> request;
    private int httpStatus;
    private String rawString;
    private T result;
    private HttpException exception;

    public AbstractRequest<T> getRequest() {
        return request;
    }

    public void setRequest(AbstractRequest<T> request) {
        this.request = request;
    }

    /**
     * 0 when no reply arrived.
     */
    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getRawString() {
        return rawString;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    /**
     * The reply parsed into the model's type; null when the request failed.
     */
    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Response{" +
                "request=" + request +
                ", httpStatus=" + httpStatus +
                ", rawString=" + rawString +
                (exception != null ? ", exception=" + exception : "") +
                '}';
    }
}
