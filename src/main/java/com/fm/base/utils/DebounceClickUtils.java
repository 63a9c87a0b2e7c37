/*
 * Throttles repeated clicks across the whole app by comparing the current time with one shared
 * timestamp of the last accepted click. All three methods read and write the same static field, so
 * a click accepted through one method also blocks the others.
 */
package com.fm.base.utils;

public class DebounceClickUtils {
    private static final long DEFAULT_INTERVAL = 500;

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at zero, so the first call always passes. Rejected clicks leave it unchanged, so the
     * window is counted from the last accepted click: with the last accepted click at 1000 ms, a
     * click at 1400 is refused and one at 1600 is accepted.
     */
    private static long lastClickTime;

    /**
     * 检测是否可以点击
     * true: 可以
     * false: 不可以
     *
     * @return boolean
     */
    public static boolean checkCanClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > DEFAULT_INTERVAL) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
    /**
     * 检测是否可以点击
     * true: 可以
     * false: 不可以
     *
     * @param interval 间隔
     * @return boolean
     */
    public static boolean checkCanClick(long interval) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
