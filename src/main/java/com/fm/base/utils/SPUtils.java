/*
 * Wraps one SharedPreferences file held in static fields, with typed put and get helpers. An Init
 * overload must run first. It opens the file named by a string, an Activity's class name or a
 * Class's name through BaseApp.context, and caches that file's Editor, which put, remove and clear
 * all share. Each later Init switches every helper to the new file.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SPUtils {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static void Init(Activity activity) {
        Init(activity, Context.MODE_MULTI_PROCESS);
    }

    public static void Init(Activity activity, int Mode) {
        Init(activity.getClass().getName(), Mode);
    }

    public static void Init(String name) {
        Init(name, Context.MODE_MULTI_PROCESS);
    }

    public static void Init(String name, int Mode) {
        sharedPreferences = BaseApp.context.getSharedPreferences(name, Mode);
        editor = sharedPreferences.edit();
    }

    public static void Init(Class<?> tClass) {

        Init(tClass.getName(), Context.MODE_MULTI_PROCESS);

    }

    public static void Init(Class<?> tClass, int Mode) {

        sharedPreferences = BaseApp.context.getSharedPreferences(tClass.getName(), Mode);
        editor = sharedPreferences.edit();

    }

    /**
     * 存储数据
     * @param key   键
     * @param value 值
     */
    public static void put(String key, Object value) {

        // The value's runtime type picks the setter. Anything else, including null or a Double,
        // stores a null string, which removes the key. apply writes to disk asynchronously: the
        // new value can be read at once but may be lost if the process dies right away.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, null);
        }
        editor.apply();

    }

    /**
     * 获取数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 值
     */
    public static <T> T get(String key, T defaultValue) {

        // The default's type picks the getter; for example get("count", 0) calls getInt and
        // returns an Integer. A null default or an unsupported type falls through to getString
        // with a null default. A key stored under another type makes the getter throw
        // ClassCastException.
        if (defaultValue instanceof String)
            return (T) sharedPreferences.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Integer)
            return (T) (Integer) sharedPreferences.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Boolean)
            return (T) (Boolean) sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return (T) (Float) sharedPreferences.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Long)
            return (T) (Long) sharedPreferences.getLong(key, (Long) defaultValue);
        return (T) sharedPreferences.getString(key, null);
    }

    /**
     * 移除数据 key 键
     */
    public static void remove(String key) {
        editor.remove(key);
        editor.apply();

    }

    /**
     * 清空所有数据
     */
    public static void clear() {
        editor.clear();
        editor.apply();
    }

    /**
     * 检查 key 是否存在
     */
    public static boolean contains(String key) {

        return sharedPreferences.contains(key);
    }

    /**
     * 获取所有的键值对
     */
    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }


}
