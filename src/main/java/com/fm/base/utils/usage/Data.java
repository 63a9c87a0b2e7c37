/*
 * Page payload of a list response: the items of the requested page and the total count of items
 * on the server.
 */
package com.fm.base.utils.usage;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class Data<T> implements Serializable {

    private List<T> list;

    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
