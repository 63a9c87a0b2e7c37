/*
 * Stand-in for LiteHttp's @HttpUri (com.litesuits.http, a library no registry serves): the
 * absolute address of a request model, read by HttpRichParamModel when the request is built.
 */
package com.litesuits.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpUri {
    String value();
}
