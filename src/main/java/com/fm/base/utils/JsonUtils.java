/*
 * JSON helpers over one shared Gson instance, so fields are read and written by name through
 * reflection and need no setters. toBean returns null for null, blank or malformed input instead
 * of throwing; toJson leaves out null fields, as Gson does.
 */
package com.fm.base.utils;

import com.google.gson.Gson;

/**
 * JSON工具类
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * JSON 转对象
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogUtils.loge("JsonUtils.toBean: " + e);
            return null;
        }
    }

    /**
     * 对象转 JSON
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
