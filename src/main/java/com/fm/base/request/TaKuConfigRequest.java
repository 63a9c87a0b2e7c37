/*
 * Posts to the taKu-config endpoint with only the standard client headers and the stored
 * Authorization token, and expects TakuInfo inside HttpData. createHttpBody is not overridden, so
 * the body is whatever HttpRichParamModel produces by default.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/member/taKu-config/get")
public class TaKuConfigRequest extends HttpRichParamModel<HttpData<TakuInfo>> implements Serializable {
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
