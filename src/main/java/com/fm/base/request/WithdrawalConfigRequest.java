/*
 * Requests one page of withdrawal options, parsed as HttpDataList of WithdrawalInfo. The caller
 * picks the page in the constructor, and createHttpBody sends it with a fixed page size of ten.
 * Headers match the other authenticated requests.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.WithdrawalInfo;
import com.fm.base.utils.HttpDataList;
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
@HttpUri("https://api.example/app-api/member/withdrawal-config/page")
public class WithdrawalConfigRequest extends HttpRichParamModel<HttpDataList<WithdrawalInfo>> implements Serializable {

    /**
     * Not range-checked here; any int, including zero or a negative value, is passed to the server
     * as given.
     */
    @NonHttpParam
    private int pageNo;

    public WithdrawalConfigRequest(int pageNo) {
        this.pageNo = pageNo;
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
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNo", pageNo);
        // The page size is fixed at 10, so pageNo 3 produces the body {"pageNo":3,"pageSize":10},
        // with keys in insertion order because a LinkedHashMap is used.
        map.put("pageSize", 10);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
