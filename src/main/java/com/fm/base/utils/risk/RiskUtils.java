/*
 * Singleton with an emulator heuristic based on the gsm.version.baseband system property, which it
 * reads through CommandUtil. It also reads the battery's instantaneous current, either once or as
 * a sampled list, and reads the first line of one fixed sysfs file. detectEmulator ignores its
 * Context argument and returns only the baseband check.
 */
package com.fm.base.utils.risk;

import android.content.Context;
import android.os.BatteryManager;
import android.text.TextUtils;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class RiskUtils {
    public static volatile RiskUtils instance;
    private Context mContext;

    private RiskUtils() {

    }

    /**
     * The method is synchronized and also runs a double check inside a class lock. The instance
     * field is public and volatile.
     */
    public static synchronized RiskUtils getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (RiskUtils.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new RiskUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 检测虚拟机
     *
     * @param context
     * @return
     */
    public boolean detectEmulator(Context context) {
        return checkFeaturesByBaseBand();
    }


    /**
     * 根据基带版本判断是否虚拟机
     *
     * @return
     */
    private boolean checkFeaturesByBaseBand() {
        boolean result = false;
        String basebandVersion = getProperty("gsm.version.baseband");
        if (StrUtil.isEmpty(basebandVersion)) {
            result = true;
        } else if (basebandVersion.contains("1.0.0.0")) {
            result = true;
        } else {
            String[] args = basebandVersion.split(",");
            if (args != null) {
                if (args.length != 2) {
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * 读取系统参数
     * getProperty
     *
     * @param property
     * @return
     */
    private String getProperty(String property) {
        // Turns both null and "" into null, so the caller's isEmpty test covers every way the
        // property can be missing.
        String value = CommandUtil.getSingleInstance().getProperty(property);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    /**
     * 利用BatteryManager类获取锂离子电池电流瞬时值
     *
     * @return
     */
    public int checkBatteryManager(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Returns the battery's instantaneous current, in microamperes.
        return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
    }

    /**
     * Returns "" when the file cannot be opened or read, and null when it is empty, since readLine
     * returns null at end of file.
     */
    public String getFactoryDate() {
        BufferedReader bufReader = null;
        String str = "";
        try {
            bufReader = new BufferedReader(new FileReader("/sys/class/rfkill/rfkill0/device/mfd/core/pm8941-toggles/toggle@0/state"), 1024);
            str = bufReader.readLine();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * 利用BatteryManager类每隔150毫秒采集一次锂离子电池电流瞬时值，递归至 clickIndex 超过10为止
     */
    private void checkBatteryManager(List<Integer> current, Context context, int clickIndex) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // 获得锂离子电池瞬时值
        int intantBatteryCurrent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);

        // Starting from index 0, this stores 11 samples at indexes 0 to 10. It sleeps 150 ms after
        // each, so it blocks the calling thread for about 1.65 seconds.
        if (clickIndex > 10) {
            return;
        }
        current.add(intantBatteryCurrent);
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        checkBatteryManager(current, context, ++clickIndex);
    }
}
