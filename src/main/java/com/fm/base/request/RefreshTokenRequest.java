/*
 * Posts to the token refresh endpoint with the standard client headers and the stored
 * Authorization token, expecting new LoginInfo inside HttpData.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/member/auth/refresh-token")
public class RefreshTokenRequest extends HttpRichParamModel<HttpData<LoginInfo>> implements Serializable {

    /**
     * Read from SPUtils once, when the instance is created, and empty if nothing is stored. A
     * token saved after construction is therefore not seen. Unlike the fields of the other
     * requests, it has no NonHttpParam mark.
     */
    private final String refreshToken = SPUtils.get(BaseEnum.RefreshToken.getKey(), "");

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        m.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        m.put("packAge", "com.example.quizapp");
        m.put("appVersion", "1.0.0");
        m.put("appChannel", "1000");
        return m;
    }
}
