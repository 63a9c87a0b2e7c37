/*
 * Asks for today's gold coin total with a GET and parses the answer as AdGoldCoin inside HttpData.
 * The class has no fields and no body override, so the headers are its only input: tenant id,
 * fixed client values and the stored Authorization token, which is empty if none is saved.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.AdGoldCoin;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Get)
@HttpUri("https://api.quiz-app.example/app-api/member/ad-record/today-gold-coin")
public class TodayGoldCoinRequest extends HttpRichParamModel<HttpData<AdGoldCoin>> implements Serializable {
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
