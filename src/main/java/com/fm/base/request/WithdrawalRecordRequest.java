/*
 * Pages through withdrawal records, parsed as HttpDataList of WithdrawalRecord. It builds the same
 * pageNo and pageSize body as WithdrawalConfigRequest and differs only in URI and item type, so a
 * change to paging usually has to be made in both.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.WithdrawalRecord;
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
@HttpUri("https://api.example/app-api/member/withdrawal-record/page")
public class WithdrawalRecordRequest extends HttpRichParamModel<HttpDataList<WithdrawalRecord>> implements Serializable {

    /**
     * Kept out of the request parameters by NonHttpParam and sent only in the JSON body; no bounds
     * are checked here.
     */
    @NonHttpParam
    private int pageNo;

    public WithdrawalRecordRequest(int pageNo) {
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
        // With pageNo 1 the body is {"pageNo":1,"pageSize":10}; a different page size means
        // editing this literal, as no constructor argument covers it.
        map.put("pageSize", 10);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
