/*
 * Sends the text of the feedback form as a one-key JSON body {"content": text}, with the standard
 * client headers and the stored Authorization token; the response payload is an untyped Object.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.SPUtils;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 问题反馈
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.example/app-api/member/feedback/create")
public class FeedbackRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    @NonHttpParam
    private String content;

    public FeedbackRequest(String content) {
        this.content = content;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        // A LinkedHashMap sends the headers in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tenant-id", AppConfig.Tenant_Id);
        // The token is read each time the headers are built, and is an empty string if none is
        // stored, so a feedback sent before login goes out with an empty Authorization.
        map.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        // The package, version and channel values are fixed and match those InviteRecordRequest
        // sends.
        map.put("packAge", "com.soldevo.zfx");
        map.put("appVersion", "1.0.0");
        map.put("appChannel", "1000");
        return map;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        // For example, the text "slow" becomes the body {"content":"slow"}.
        return new JsonBody(JsonUtils.toJson(map));
    }
}
