/*
 * Submits a new withdrawal record by serialising a caller-built ReqWithdrawal as the whole JSON
 * body, and expects an HttpData whose payload is left as Object. The caller fills the
 * ReqWithdrawal before constructing this request. Headers carry the tenant, the stored token and
 * the fixed client values.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.ReqWithdrawal;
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
@HttpUri("https://api.example/app-api/member/withdrawal-record/create")
public class WithdrawalRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * The object is kept by reference, so changes made to it after construction but before
     * createHttpBody runs appear in the sent JSON.
     */
    @NonHttpParam
    private ReqWithdrawal mwithdrawal;

    public WithdrawalRequest(ReqWithdrawal mwithdrawal) {
        this.mwithdrawal = mwithdrawal;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tenant-id", AppConfig.Tenant_Id);
        map.put("Authorization",SPUtils.get(BaseEnum.Authorization.getKey(),""));
        map.put("packAge", "com.soldevo.zfx");
        map.put("appVersion", "1.0.0");
        map.put("appChannel", "1000");
        return map;
    }

    @Override
    protected HttpBody createHttpBody() {
        // The body holds exactly the fields JsonUtils emits for ReqWithdrawal; nothing is added
        // here.
        return new JsonBody(JsonUtils.toJson(mwithdrawal));
    }
}
