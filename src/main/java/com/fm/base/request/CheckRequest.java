/*
 * Posts to the reward-record check_reward endpoint with no body, sending the shared tenant,
 * authorization, package, version and channel headers. The class annotations give the method and
 * address, and the reply is parsed as HttpData holding an untyped Object.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/member/reward-record/check_reward")
public class CheckRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        // The token is looked up when headers are built and is empty if none is stored.
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }


}
