/*
 * Holds one per-user configuration record: ad allocation ids, coin allocation values, task and
 * click limits, risk thresholds, full-screen ad settings, channel, system version and timestamps.
 * Each field has a getter and setter that only store and return the value. Ids and counts are
 * primitive longs that read as 0 when unset. Several limits, such as dailyTaskFrequency and
 * nextButtomClickNums, are strings that read as null and must be parsed by the caller.
 */
package com.fm.base.request.resultbean;

public class UserConfig {

    //主键ID
    private long id;
    //当前选中主键ID
    private long allocationAd;

    /**
     * allocationAdSecondary and allocationMoneyGoldCoinSecondary are separate fields; setting one
     * never changes its primary counterpart.
     */
    private long allocationAdSecondary;

    /**
     * Unlike the long allocation ids, this value is a string, so any numeric use needs a null
     * check and parsing.
     */
    private String allocationMoneyGoldCoin;

    private String allocationMoneyGoldCoinSecondary;


    //每日触发任务次数
    private String dailyTaskFrequency;

    //红包下个按钮点击次数
    private String nextButtomClickNums;

    //红包提现数
    private long withdrawalNumber;

    //广告数
    private long riskAdvertisingCoins;

    //红包广告刷新
    private String riskAdvertisingCoinsThanEqual;
    /**
     * This second threshold is a separate string next to riskAdvertisingCoinsThanEqual; neither is
     * parsed or compared here.
     */
    private String riskAdvertisingCoinsThanEqualTwo;

    //全屏广告
    private long insertFullScreen;

    //新xxl全屏广告
    private long insertXxlScreen;

    private String uvChannel;

    //当前系统版本
    private String sysVersionID;

    /**
     * createTime and deletedTime are raw strings with no format check; a null deletedTime only
     * means no value was set.
     */
    private String createTime;

    private String deletedTime;

    /**
     * The accessors spell ID in capitals while the field is id, so JavaBeans introspection derives
     * a property named ID, not id, from getID and setID.
     */
    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getSysVersionID() {
        return sysVersionID;
    }

    public void setSysVersionID(String sysVersionID) {
        this.sysVersionID = sysVersionID;
    }

    public String getUvChannel() {
        return uvChannel;
    }

    public void setUvChannel(String uvChannel) {
        this.uvChannel = uvChannel;
    }

    public long getAllocationAd() {
        return allocationAd;
    }

    public void setAllocationAd(long allocationAd) {
        this.allocationAd = allocationAd;
    }

    public long getAllocationAdSecondary() {
        return allocationAdSecondary;
    }

    public void setAllocationAdSecondary(long allocationAdSecondary) {
        this.allocationAdSecondary = allocationAdSecondary;
    }

    public String getAllocationMoneyGoldCoin() {
        return allocationMoneyGoldCoin;
    }

    public void setAllocationMoneyGoldCoin(String allocationMoneyGoldCoin) {
        this.allocationMoneyGoldCoin = allocationMoneyGoldCoin;
    }

    public String getAllocationMoneyGoldCoinSecondary() {
        return allocationMoneyGoldCoinSecondary;
    }

    public void setAllocationMoneyGoldCoinSecondary(String allocationMoneyGoldCoinSecondary) {
        this.allocationMoneyGoldCoinSecondary = allocationMoneyGoldCoinSecondary;
    }

    public String getDailyTaskFrequency() {
        return dailyTaskFrequency;
    }

    public void setDailyTaskFrequency(String dailyTaskFrequency) {
        this.dailyTaskFrequency = dailyTaskFrequency;
    }

    public String getNextButtomClickNums() {
        return nextButtomClickNums;
    }

    public void setNextButtomClickNums(String nextButtomClickNums) {
        this.nextButtomClickNums = nextButtomClickNums;
    }

    /**
     * withdrawalNumber is a long that reads as 0 when unset, unlike the string-typed limits above.
     */
    public long getWithdrawalNumber() {
        return withdrawalNumber;
    }

    public void setWithdrawalNumber(long withdrawalNumber) {
        this.withdrawalNumber = withdrawalNumber;
    }

    public long getRiskAdvertisingCoins() {
        return riskAdvertisingCoins;
    }

    public void setRiskAdvertisingCoins(long riskAdvertisingCoins) {
        this.riskAdvertisingCoins = riskAdvertisingCoins;
    }

    public String getRiskAdvertisingCoinsThanEqual() {
        return riskAdvertisingCoinsThanEqual;
    }

    public void setRiskAdvertisingCoinsThanEqual(String riskAdvertisingCoinsThanEqual) {
        this.riskAdvertisingCoinsThanEqual = riskAdvertisingCoinsThanEqual;
    }

    public String getRiskAdvertisingCoinsThanEqualTwo() {
        return riskAdvertisingCoinsThanEqualTwo;
    }

    public void setRiskAdvertisingCoinsThanEqualTwo(String riskAdvertisingCoinsThanEqualTwo) {
        this.riskAdvertisingCoinsThanEqualTwo = riskAdvertisingCoinsThanEqualTwo;
    }

    /**
     * Here insertFullScreen is a long, unlike the string of the same name in TakuInfo, so the two
     * values are not interchangeable.
     */
    public long getInsertFullScreen() {
        return insertFullScreen;
    }

    public void setInsertFullScreen(long insertFullScreen) {
        this.insertFullScreen = insertFullScreen;
    }

    public long getInsertXxlScreen() {
        return insertXxlScreen;
    }

    public void setInsertXxlScreen(long insertXxlScreen) {
        this.insertXxlScreen = insertXxlScreen;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(String deletedTime) {
        this.deletedTime = deletedTime;
    }
}
