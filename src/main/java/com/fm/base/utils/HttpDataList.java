/*
 * Same response envelope as HttpData, but the payload is a Data<T> wrapper, and toString prints it
 * as Gson JSON with the code unquoted.
 */
package com.fm.base.utils;

import com.fm.base.utils.usage.Data;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 网络请求接收
 */
public class HttpDataList<T> implements Serializable {

    public int                  code; //状态码
    public String               msg;  //提示
    public Data<T> data; //数据

    @Override
    public String toString() {
        return "HttpDataList{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + new Gson().toJson(data) +
                '}';
    }
}
