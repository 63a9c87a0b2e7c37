/*
 * Stand-in for LiteHttp's @HttpMethod (com.litesuits.http, a library no registry serves): the
 * HTTP method of a request model. A model without it is sent as GET.
 */
package com.litesuits.http.annotation;

import com.litesuits.http.request.param.HttpMethods;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpMethod {
    HttpMethods value();
}
