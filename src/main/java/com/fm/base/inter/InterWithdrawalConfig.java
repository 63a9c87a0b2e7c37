/*
 * Single-method callback that hands a WithdrawalConfig to its implementer.
 */
package com.fm.base.inter;

import com.fm.base.model.WithdrawalConfig;

public interface InterWithdrawalConfig {

    void selectPosition(WithdrawalConfig config);
}
