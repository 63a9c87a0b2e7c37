/*
 * Serializable category row with an id and a display name, both plain strings. A category named
 * "全部" stands for all goods.
 */
package com.fm.base.model;

import java.io.Serializable;

/**
 * 分类
 */

public class Category implements Serializable {

    private String id;

    /**
     * 分类名称
     */
    private String pcName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }
}
