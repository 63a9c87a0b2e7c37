/*
 * Carries a withdrawal request: the chosen config ID, a type code and the amount, with no
 * validation in any setter.
 */
package com.fm.base.request.reqbean;

public class ReqWithdrawal {

    private long configId;  // 配置ID
    private long type;      // 提现类型
    private double wcMoney; // 提现金额

    /**
     * 获取提现配置ID
     */
    public long getConfigID() {
        return configId;
    }

    /**
     * The accessor pair is spelled ConfigID while the field it reads and writes is configId.
     */
    public void setConfigID(long configID) {
        this.configId = configID;
    }

    /**
     * 获取提现类型
     */
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public double getWcMoney() {
        return wcMoney;
    }

    public void setWcMoney(double wcMoney) {
        this.wcMoney = wcMoney;
    }
}
