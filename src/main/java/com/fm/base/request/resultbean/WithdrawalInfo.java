/*
 * Describes one withdrawal option read through getters, plus a mutable position index that starts
 * at -1 rather than 0 and changes only through setPosition or direct writes.
 */
package com.fm.base.request.resultbean;

public class WithdrawalInfo {
    private long id;
    private long wcType;
    public int position = -1;
    public String make;
    private double wcMoney;
    private long wcNumber;
    private long wsToExamine;

    /**
     * Rebuilds make from wcNumber on every call and overwrites the public field, so for wcNumber 3
     * it returns 每日提现3次, and any text written to make directly is replaced on the next call.
     */
    public String getMake() {
        make = "每日提现"+wcNumber+"次";
        return make;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getID() {
        return id;
    }

    public double getWcMoney() {
        return wcMoney;
    }

    public long getWcNumber() {
        return wcNumber;
    }

    public long getWcType() {
        return wcType;
    }

    public long getWsToExamine() {
        return wsToExamine;
    }
}
