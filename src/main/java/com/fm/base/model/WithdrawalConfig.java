/*
 * A withdrawal option seen as text: it wraps the WithdrawalInfo that the config list returns and
 * gives its id and money as strings, the form WithdrawalRecordVo stores.
 */
package com.fm.base.model;

import com.fm.base.request.resultbean.WithdrawalInfo;

/**
 * 提现配置
 */

public class WithdrawalConfig {

    private final WithdrawalInfo withdrawalInfo;

    public WithdrawalConfig(WithdrawalInfo withdrawalInfo) {
        this.withdrawalInfo = withdrawalInfo;
    }

    public String getId() {
        return String.valueOf(withdrawalInfo.getID());
    }

    public String getWcMoney() {
        return String.valueOf(withdrawalInfo.getWcMoney());
    }
}
