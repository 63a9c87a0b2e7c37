/*
 * Describes a GET request to the ad-record check-count endpoint. The HTTP library reads the method
 * and address from the class annotations and calls createHeaders for the shared tenant,
 * authorization, package, version and channel headers. There is no body, and the reply is parsed
 * as HttpData holding an untyped Object.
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

@HttpMethod(value = HttpMethods.Get)
@HttpUri("https://api.platform.example/app-api/member/ad-record/check-count")
public class AdRecordCheckCountRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        // The token is read from SPUtils each time headers are built, so a login saved later is
        // picked up; with nothing stored the empty default is sent.
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(),""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }


}
