/*
 * Pages through the users whom the current user invited, parsed as HttpDataList of InviteRecord;
 * the reply's total is the number of invited users. The body is {"pageNo":n,"pageSize":10}, as
 * in WithdrawalRecordRequest.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.InviteRecord;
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

/**
 * 邀请记录
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.example/app-api/member/invite-record/page")
public class InviteRecordRequest extends HttpRichParamModel<HttpDataList<InviteRecord>> implements Serializable {

    @NonHttpParam
    private int pageNo;

    /**
     * The page number is stored as given, with no range check.
     */
    public InviteRecordRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // The tenant id comes from AppConfig.Tenant_Id, so this request and FeedbackRequest always
        // send the same value.
        map.put("tenant-id", AppConfig.Tenant_Id);
        // Read from preferences when the headers are built; an empty string is sent if no token is
        // stored.
        map.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        map.put("packAge", "com.soldevo.zfx");
        map.put("appVersion", "1.0.0");
        map.put("appChannel", "1000");
        return map;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNo", pageNo);
        // The page size is fixed at 10, so a reply whose total is 23 spans three pages, the last
        // one holding 3 records.
        map.put("pageSize", 10);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
