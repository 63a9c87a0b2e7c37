/*
 * Holds one withdrawal entry (mark, amount, status, time and order id) as Strings with plain
 * accessors and no logic.
 */
package com.fm.base.model;

import java.io.Serializable;

/**
 * 提现记录
 */

public class WithdrawalRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
     * which Answer, Banner and Good lack.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 备注
    */
    private String wrMark;

    /**
     * 提现金额
     */
    private String wrMoney;

    /**
     * 提现状态
     */
    private String wrStatus;

    /**
     * 提现时间
     */
    private String createTime;

    /**
     * 提现订单号
     */
    private String wrOrderId;

    public String getWrMark() {
        return wrMark;
    }

    public void setWrMark(String wrMark) {
        this.wrMark = wrMark;
    }

    public String getWrMoney() {
        return wrMoney;
    }

    public void setWrMoney(String wrMoney) {
        this.wrMoney = wrMoney;
    }

    public String getWrStatus() {
        return wrStatus;
    }

    public void setWrStatus(String wrStatus) {
        this.wrStatus = wrStatus;
    }

    /**
     * Returns createTime unchanged, unlike RewardRecord, which parses and formats it, so callers
     * must format the raw value themselves.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWrOrderId() {
        return wrOrderId;
    }

    public void setWrOrderId(String wrOrderId) {
        this.wrOrderId = wrOrderId;
    }
}
