/*
 * Asks the version-update endpoint for a VersionInfo wrapped in HttpData, sending only the tenant
 * id and fixed client headers.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.request.resultbean.VersionInfo;
import com.fm.base.utils.HttpData;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.example/app-api/member/version-update/get")
public class UpdateRequest extends HttpRichParamModel<HttpData<VersionInfo>> implements Serializable {

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        // Unlike the other requests, this one adds no Authorization header, so the call does not
        // depend on a stored login token; no body is built either.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tenant-id", AppConfig.Tenant_Id);
        map.put("packAge", "com.soldevo.zfx");
        map.put("appVersion", "1.0.0");
        map.put("appChannel", "1000");
        return map;
    }

}
