/*
 * Callbacks for splash close, loading-dialog dismissal and failure.
 */
package com.fm.base.ad.inter;

/**
 * 开屏广告回调
 */
public interface RewardAdSplasInter {

    void onAdClose();

    void closeAlert();

    void onError();
}
