/*
 * Posts a transaction id to the reward-record trans_id endpoint as a one-field JSON body and
 * expects the response parsed as HttpData wrapping a TransInfo. The constructor stores the id.
 * createHeaders supplies the tenant, the stored Authorization token and fixed client headers.
 * createHttpBody serialises the id, and the HTTP library calls both overrides when it builds the
 * request.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.TransInfo;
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

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.example/app-api/member/reward-record/trans_id")
public class TransIdRequest extends HttpRichParamModel<HttpData<TransInfo>> implements Serializable {

    /**
     * Marked NonHttpParam so the library does not add it as a request parameter; it reaches the
     * server only inside the JSON body.
     */
    @NonHttpParam
    private String transId;

    public TransIdRequest(String transId) {
        this.transId = transId;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tenant-id", AppConfig.Tenant_Id);
        map.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(),""));
        map.put("packAge", "com.soldevo.zfx");
        map.put("appVersion", "1.0.0");
        map.put("appChannel", "1000");
        return map;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("transId", transId);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
