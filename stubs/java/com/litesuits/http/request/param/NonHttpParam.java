/*
 * Stand-in for LiteHttp's @NonHttpParam (com.litesuits.http, a library no registry serves): marks
 * a model field that must not be sent as a URL query parameter.
 */
package com.litesuits.http.request.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NonHttpParam {
}
