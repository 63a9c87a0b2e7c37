/*
 * Callback that receives a sign string for a rewarded ad.
 */
package com.fm.base.ad.inter;

public interface RewardAdInter {

    void rewardAdSign(String sign);
}
