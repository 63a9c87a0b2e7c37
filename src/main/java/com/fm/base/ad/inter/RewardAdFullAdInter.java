/*
 * Callbacks for when a full-screen interstitial closes or fails.
 */
package com.fm.base.ad.inter;

/**
 * 全屏广告回调
 */
public interface RewardAdFullAdInter {

    void onAdClose();

    void onError();
}
