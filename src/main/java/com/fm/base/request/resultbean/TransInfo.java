/*
 * Stores one exchange value as a string that is null until set, so a caller must parse it before
 * doing arithmetic.
 */
package com.fm.base.request.resultbean;

/**
 * 金币兑换金币值
 */
public class TransInfo {

    String valueJingBi;

    public String getValueJingBi() {
        return valueJingBi;
    }

    public void setValueJingBi(String valueJingBi) {
        this.valueJingBi = valueJingBi;
    }



}
