/*
 * Single-method callback that hands a WithdrawalInfo to its implementer.
 */
package com.fm.base.inter;

import com.fm.base.request.resultbean.WithdrawalInfo;

public interface InterWithdrawalInfo {

    void selectPosition(WithdrawalInfo info);
}
