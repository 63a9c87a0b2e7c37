/*
 * Posts a logout call with the tenant-id header and the stored Authorization token and no body
 * override, expecting LoginInfo in an HttpData wrapper.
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
@HttpUri("https://api.quiz-app.example/app-api/member/auth/logout")
public class LogoutRequest extends HttpRichParamModel<HttpData<LoginInfo>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        m.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        return m;
    }

}
