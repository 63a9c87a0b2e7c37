/*
 * Holds a network response with a status code, a message and a typed payload; toString serializes
 * the payload to JSON with Gson.
 */
package com.fm.base.utils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 网络请求接收
 */
public class HttpData<T> implements Serializable {

    public int    code; //状态码
    public String msg;  //提示
    public T  data; //数据

    @Override
    public String toString() {
        return "HttpData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + new Gson().toJson(data) +
                '}';
    }


}
