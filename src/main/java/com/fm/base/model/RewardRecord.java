/*
 * Holds one reward entry as Strings; createTime is stored raw and formatted only when read.
 */
package com.fm.base.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 奖励记录
 */

public class RewardRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 奖励金额
    */
    private String rrMoney;

    /**
     * 奖励类型
     */
    private String rrSourceType;

    /**
     * 创建时间
     */
    private String createTime;

    public String getRrSourceType() {
        return rrSourceType;
    }

    public void setRrSourceType(String rrSourceType) {
        this.rrSourceType = rrSourceType;
    }

    public String getRrMoney() {
        return rrMoney;
    }

    public void setRrMoney(String rrMoney) {
        this.rrMoney = rrMoney;
    }

    /**
     * Parses createTime as epoch milliseconds and formats it in the default time zone and locale;
     * for example, "0" gives 1970-01-01 00:00:00 in UTC. Null or non-numeric text throws
     * NumberFormatException, and passing the formatted result back to setCreateTime breaks the
     * next read.
     */
    public String getCreateTime() {

        long timestamp = Long.parseLong(this.createTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(timestamp);

        return sdf.format(date);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
