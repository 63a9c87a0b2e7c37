/*
 * Stand-in for LiteHttp's HttpMethods (com.litesuits.http, a library no registry serves): the two
 * methods the request models use.
 */
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get("GET"),
    Post("POST");

    private final String methodName;

    HttpMethods(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
