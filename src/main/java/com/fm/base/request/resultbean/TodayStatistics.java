/*
 * Holds today's reward count and the total reward count as ints that read as 0 until set; nothing
 * here keeps the daily count at or below the total.
 */
package com.fm.base.request.resultbean;

public class TodayStatistics {
    int dayRewardCount;//今天奖励次数
    int rewardCount;//总共奖励次数

    public int getDayRewardCount() {
        return dayRewardCount;
    }

    public void setDayRewardCount(int dayRewardCount) {
        this.dayRewardCount = dayRewardCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

}
