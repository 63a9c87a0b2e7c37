/*
 * When the service starts, it launches a port-listening check for this app's package, passing the
 * stored id and itself as the callback. findSuspect receives a comma-separated policy string from
 * that check. Stored values are read from the private Token preferences file.
 */
package com.fm.base.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import cn.hutool.core.util.StrUtil;

import com.fm.base.model.vo.BaseVo;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.fm.base.utils.risk.VirtualCheckCallback;

public class RiskService extends Service implements VirtualCheckCallback {

    private SharedPreferences sp;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VirtualApkCheckUtil.getSingleInstance().checkByPortListening(DeviceUtils.getInstance().getPackageName(this), getSharedPreferences("id"), this);
        return START_STICKY;
    }

    /**
     * Overloads the two-argument Context method and returns an empty string when the key is
     * missing, for example before any id is saved.
     */
    public String getSharedPreferences(String key) {
        sp = getSharedPreferences("Token", MODE_PRIVATE);
        return sp.getString(key, "");
    }

    @Override
    public void findSuspect(String policy) {
        if (StrUtil.isEmpty(policy)) return;
        // Expects at least two comma-separated fields; the second becomes the info, so "a,b" gives
        // "b".
        String[] split = policy.split(",");
        BaseVo baseVo = new BaseVo();
        baseVo.setInfo(split[1]);
        baseVo.setToken(getSharedPreferences("token"));
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
