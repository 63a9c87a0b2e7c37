/*
 * Callback that receives the order id of a finished rewarded ad.
 */
package com.fm.base.ad.inter;

/**
 * 激励广告回调
 */
public interface RewardAdCallbackInter {

    void rewardAdCallback(String returnOrderId);
}
