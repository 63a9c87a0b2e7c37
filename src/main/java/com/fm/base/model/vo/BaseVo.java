/*
 * Serializable holder pairing an info string with a token, each stored and returned unchanged
 * through a plain getter and setter.
 */
package com.fm.base.model.vo;

import java.io.Serializable;

public class BaseVo implements Serializable {
    private String info;
    private String token;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
