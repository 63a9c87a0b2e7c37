/*
 * Gathers device identity, saves it to SPUtils and sends it in a POST to the daily-activity login
 * check. It is the request that fills the DeviceId, OAID and FirstInstallTime entries that
 * DeviceIdLoginRequest later reads back. The values are written inside createHttpBody, so they are
 * saved only once the framework builds this request's body.
 */
package com.fm.base.request;

import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.Device;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/biz/user-daily-activity/login-check")
public class LoginCheckRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * DeviceUtils needs it to look up the OAID and the package timestamp. It is held until the
     * body is built, so the request keeps this Context alive that long.
     */
    @NonHttpParam
    private final Context mContext;

    public LoginCheckRequest(Context context) {
        mContext = context;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        m.put("packAge", "com.example.quizapp");
        m.put("appVersion", "1.0.0");
        m.put("appChannel", "1000");
        return m;
    }

    @Override
    protected HttpBody createHttpBody() {
        Device device = new Device();
        DeviceUtils instance = DeviceUtils.getInstance();
        //获取微信安装时间
        long firstInstallTimeByPackageName = instance.getFirstInstallTimeByPackageName(mContext, "com.tencent.mm");
        String oaid = instance.getOaId(mContext);
        String deviceId = instance.getDeviceId();
        // Saved before the OAID fallback, so DeviceId always holds the raw device id even when
        // that id is also used as the OAID.
        SPUtils.put(BaseEnum.DeviceId.getKey(), deviceId);
        SPUtils.put(BaseEnum.FirstInstallTime.getKey(), firstInstallTimeByPackageName);
        // When no OAID is available the device id takes its place. For example, an OAID of "" with
        // device id "abc" sends and stores "abc" for both.
        if (StrUtil.isEmpty(oaid)) {
            oaid = deviceId;
        }
        SPUtils.put(BaseEnum.OAID.getKey(), oaid);
        device.setDeviceId(deviceId);
        device.setOaId(oaid);
        device.setFirstInstallTime(firstInstallTimeByPackageName);
        return new JsonBody(JsonUtils.toJson(device));
    }
}
