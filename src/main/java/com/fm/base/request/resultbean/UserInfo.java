/*
 * The signed-in user as the user-info request returns it: id, nickname, avatar, coin balance,
 * invite code, inviter, last login time and the bound Alipay name and account. Each field has a
 * getter and setter that only store and return the value. The coin balance is a whole number,
 * and usParentID is a boxed Long that stays null when the user has no inviter.
 */
package com.fm.base.request.resultbean;

public class UserInfo {

    //用户ID
    private long ID;

    //昵称
    private String nickname;

    //头像
    private String picture;

    //金币余额
    private long moneyGoldCoin;

    //邀请码
    private String code;

    //推荐人ID
    private Long usParentID;

    //登录时间
    private String loginTime;

    //支付宝姓名
    private String afbName;

    //支付宝账号
    private String afbPhone;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getMoneyGoldCoin() {
        return moneyGoldCoin;
    }

    public void setMoneyGoldCoin(long moneyGoldCoin) {
        this.moneyGoldCoin = moneyGoldCoin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getUsParentID() {
        return usParentID;
    }

    public void setUsParentID(Long usParentID) {
        this.usParentID = usParentID;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getAfbName() {
        return afbName;
    }

    public void setAfbName(String afbName) {
        this.afbName = afbName;
    }

    public String getAfbPhone() {
        return afbPhone;
    }

    public void setAfbPhone(String afbPhone) {
        this.afbPhone = afbPhone;
    }
}
