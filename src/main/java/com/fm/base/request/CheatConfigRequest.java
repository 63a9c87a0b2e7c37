/*
 * Posts to the cheat-config get endpoint with no body, sending the shared tenant, authorization,
 * package, version and channel headers. The class annotations give the method and address, and the
 * reply is parsed as HttpData wrapping a CheatInfo.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.CheatInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/member/cheat-config/get")
public class CheatConfigRequest extends HttpRichParamModel<HttpData<CheatInfo>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        // A missing stored token yields an empty Authorization value rather than an absent header.
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }
}
