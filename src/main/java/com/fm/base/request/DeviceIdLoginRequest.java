/*
 * Logs in by device identity: a POST whose JSON body is a Device filled entirely from values
 * already saved in SPUtils, returning LoginInfo inside HttpData. It reads the device id, OAID and
 * install time that LoginCheckRequest.createHttpBody stores. If that body has never been built,
 * the fields fall back to their defaults.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.Device;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/member/auth/deviceId-login")
public class DeviceIdLoginRequest extends HttpRichParamModel<HttpData<LoginInfo>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        // Sends an empty string when no token is saved.
        m.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        m.put("packAge", "com.example.quizapp");
        m.put("appVersion", "1.0.0");
        m.put("appChannel", "1000");
        return m;
    }

    @Override
    protected HttpBody createHttpBody() {
        Device device = new Device();
        device.setDeviceId(SPUtils.get(BaseEnum.DeviceId.getKey(),""));
        device.setOaId(SPUtils.get(BaseEnum.OAID.getKey(),""));
        // With no stored install time, the default -1 is sent, so the server gets -1 instead of a
        // missing field. longValue unwraps the Long that comes back for the Long default.
        device.setFirstInstallTime(SPUtils.get(BaseEnum.FirstInstallTime.getKey(),-1L).longValue());
        return new JsonBody(JsonUtils.toJson(device));
    }
}
