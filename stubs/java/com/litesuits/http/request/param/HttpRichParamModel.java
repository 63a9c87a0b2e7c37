/*
 * Stand-in for LiteHttp's HttpRichParamModel (com.litesuits.http, a library no registry serves):
 * the base of every request class in com.fm.base.request. A subclass names its address with
 * @HttpUri and its method with @HttpMethod, supplies headers and a body by overriding
 * createHeaders and createHttpBody, and names the reply type as the type argument T (for example
 * HttpData<AppInfo>). Its own fields become URL query parameters unless marked @NonHttpParam.
 */
package com.litesuits.http.request.param;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class HttpRichParamModel<T> {

    /**
     * transient: the models are Serializable, the listener is not, and it is never a parameter.
     */
    private transient HttpListener<T> httpListener;

    /**
     * Headers sent with the request; none by default.
     */
    protected LinkedHashMap<String, String> createHeaders() {
        return null;
    }

    /**
     * The request body; none by default (a POST then sends an empty body).
     */
    protected HttpBody createHttpBody() {
        return null;
    }

    public HttpRichParamModel<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    /**
     * Builds the request: reads the annotations, calls createHeaders and createHttpBody, and
     * collects the query parameters. LiteHttp calls it on the thread that sends the request.
     */
    public AbstractRequest<T> buildRequest() throws HttpException {
        HttpUri httpUri = getClass().getAnnotation(HttpUri.class);
        if (httpUri == null) {
            throw new HttpException(getClass().getName() + " has no @HttpUri");
        }
        HttpMethod httpMethod = getClass().getAnnotation(HttpMethod.class);
        HttpMethods method = httpMethod != null ? httpMethod.value() : HttpMethods.Get;
        return new AbstractRequest<T>(httpUri.value(), method, createHeaders(), createParams(),
                createHttpBody(), resultType(), httpListener) {
        };
    }

    /**
     * Fields of the subclasses (super classes first), skipping static, transient and synthetic
     * fields, @NonHttpParam fields, listeners and null values. Values are sent as String.valueOf.
     */
    private LinkedHashMap<String, String> createParams() throws HttpException {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && c != HttpRichParamModel.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(NonHttpParam.class)
                        || HttpListener.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new HttpException("cannot read field " + field.getName(), e);
                }
            }
        }
        return params;
    }

    /**
     * The type argument given to HttpRichParamModel by the subclass chain, e.g.
     * HttpDataList<Category> for CategorytRequest; Object when it is not a concrete type.
     */
    private Type resultType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpRichParamModel.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
