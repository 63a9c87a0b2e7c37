/*
 * Posts to the app-config get endpoint with no body fields, sending only the shared tenant,
 * authorization, package, version and channel headers from createHeaders. The method and address
 * come from the class annotations, and the reply is parsed as HttpData wrapping an AppInfo.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/biz/app-config/get")
public class AppConfigRequest extends HttpRichParamModel<HttpData<AppInfo>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        // When no token is stored, Authorization falls back to the empty default instead of being
        // left out.
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(),""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }
}
