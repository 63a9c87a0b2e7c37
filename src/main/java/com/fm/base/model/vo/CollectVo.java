/*
 * Serializable holder pairing a pgId with a token, each stored and returned unchanged through a
 * plain getter and setter.
 */
package com.fm.base.model.vo;

import java.io.Serializable;

public class CollectVo implements Serializable {
    private String pgId;
    private String token;

    public String getPgId() {
        return pgId;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
