/*
 * Describes a GET request to the content get endpoint. The constructor stores a pcId,
 * createHeaders adds the shared tenant, authorization, package, version and channel headers, and
 * the reply is parsed as HttpData wrapping a Good.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.Good;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;

import java.io.Serializable;
import java.util.LinkedHashMap;

@HttpMethod(value = HttpMethods.Get)
@HttpUri("https://api.platform.example/app-api/member/content/get")
public class ContentInfoRequest extends HttpRichParamModel<HttpData<Good>> implements Serializable {
    /**
     * Unlike the fields of the other requests here, pcId has no NonHttpParam mark, so the
     * library's field-to-parameter conversion includes it, and it identifies the requested content
     * in the GET request.
     */
    private String pcId;

    public ContentInfoRequest(String pcId) {
        this.pcId = pcId;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }


}
