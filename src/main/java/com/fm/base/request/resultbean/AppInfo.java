/*
 * Carries app configuration values as plain fields, each with a getter and setter and no other
 * logic. Timing values such as waitingTime, answeringTime and timeIntervalAnswer are strings, so a
 * caller must parse them, and convert seconds to milliseconds, before use; an unset one stays
 * null. The risk thresholds and taKu are primitive longs, so an unset value reads as 0 rather than
 * null.
 */
package com.fm.base.request.resultbean;

public class AppInfo {

    /**
     * 10000104 上报时长，秒转换为毫秒
     */
    private String timeIntervalAnswer;
    /**
     * 10000105 返回错误信息后 等待时间
     */
    private String timeIntervalAnswerError;

    /**
     * 10000106 收到红包后 展示倒计时
     */
    private String timeIntervalAnswerReceive;

    /**
     * 10000107 断网后重连时间，秒  秒转换为毫秒
     */
    private String waitingTime;


    /**
     * 10000102 答题类型（答两题、答全部）
     */
    private String answerType;

    /**
     * 10000103 答题后 等待上报答案时间间隔，秒
     * 秒转换为毫秒
     */
    private String answeringTime;

    /**
     * 10000108 绑定提现账号
     * 0：否，
     * 1：是
     */
    private String bindZfb;

    /**
     * 10000109 塔库过期时长
     */
    private long taKu;

    /**
     * 10000110 IP登录存在数，大于0登录，进入风控。默认2
     */
    private long riskWxLoginOpenApp;

    /**
     * 10000111  张SIM卡登录，大于等于0登录 ，进入风控,默认大于1  财富
     */
    private long riskWithdrawalOpenApp;

    /**
     * 1000012  分享风险控制，3次/提示均为 0是 ，
     */
    private long riskShareOpenApp;
    /**
     * 1000013 隐私政策
     */
    private String privatePolicy;


    /**
     * Returns the raw string as received; no conversion to milliseconds happens here, so that step
     * belongs to the caller.
     */
    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getTimeIntervalAnswer() {
        return timeIntervalAnswer;
    }

    public void setTimeIntervalAnswer(String timeIntervalAnswer) {
        this.timeIntervalAnswer = timeIntervalAnswer;
    }

    public String getTimeIntervalAnswerError() {
        return timeIntervalAnswerError;
    }

    public void setTimeIntervalAnswerError(String timeIntervalAnswerError) {
        this.timeIntervalAnswerError = timeIntervalAnswerError;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getAnsweringTime() {
        return answeringTime;
    }

    public void setAnsweringTime(String answeringTime) {
        this.answeringTime = answeringTime;
    }

    public String getTimeIntervalAnswerReceive() {
        return timeIntervalAnswerReceive;
    }

    public void setTimeIntervalAnswerReceive(String timeIntervalAnswerReceive) {
        this.timeIntervalAnswerReceive = timeIntervalAnswerReceive;
    }

    /**
     * The flag is kept as a string, so a check written as "1".equals(getBindZfb()) stays false
     * rather than throwing when the value is null.
     */
    public String getBindZfb() {
        return bindZfb;
    }

    public void setBindZfb(String bindZfb) {
        this.bindZfb = bindZfb;
    }

    public long getTaKu() {
        return taKu;
    }

    public void setTaKu(long taKu) {
        this.taKu = taKu;
    }

    /**
     * The field has no initializer, so an unset value reads as 0; any default must be applied by
     * whatever fills the object.
     */
    public long getRiskWxLoginOpenApp() {
        return riskWxLoginOpenApp;
    }

    public void setRiskWxLoginOpenApp(long riskWxLoginOpenApp) {
        this.riskWxLoginOpenApp = riskWxLoginOpenApp;
    }

    /**
     * Like the other risk thresholds, this is a primitive long, so 0 cannot be told apart from a
     * value that was never set.
     */
    public long getRiskWithdrawalOpenApp() {
        return riskWithdrawalOpenApp;
    }

    public void setRiskWithdrawalOpenApp(long riskWithdrawalOpenApp) {
        this.riskWithdrawalOpenApp = riskWithdrawalOpenApp;
    }

    public long getRiskShareOpenApp() {
        return riskShareOpenApp;
    }

    public void setRiskShareOpenApp(long riskShareOpenApp) {
        this.riskShareOpenApp = riskShareOpenApp;
    }

    /**
     * Returned exactly as stored; the class neither validates nor loads it.
     */
    public String getPrivatePolicy() {
        return privatePolicy;
    }

    public void setPrivatePolicy(String privatePolicy) {
        this.privatePolicy = privatePolicy;
    }
}
