/*
 * Posts to the banner page endpoint with no body, only the shared tenant, authorization, package,
 * version and channel headers. The class annotations supply the method and address, and the reply
 * is parsed as an HttpDataList of Banner.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.Banner;
import com.fm.base.utils.HttpDataList;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/member/banner/page")
public class BannerRequest extends HttpRichParamModel<HttpDataList<Banner>> implements Serializable {
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        // The stored token is read fresh on every build, and the header is still sent as empty
        // when none exists.
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(),""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }
}
