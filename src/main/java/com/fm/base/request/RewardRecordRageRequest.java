/*
 * Fetches one page of RewardRecord items via POST, with the standard client headers, the stored
 * token and a JSON body of the constructor's page number plus a fixed size of ten. Because pageNo
 * is final, each instance is tied to a single page.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.RewardRecord;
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
@HttpUri("https://api.quiz-app.example/app-api/member/reward-record/page")
public class RewardRecordRageRequest extends HttpRichParamModel<HttpDataList<RewardRecord>> implements Serializable{
    /**
     * Excluded from automatic parameter mapping, so createHttpBody is its only way to the server.
     */
    @NonHttpParam
    private final int pageNo;

    public RewardRecordRageRequest(int pageNo){

        this.pageNo = pageNo;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        // The Authorization value is read from SPUtils each time this runs, and it is empty when
        // no token is stored.
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        m.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        m.put("packAge", "com.example.quizapp");
        m.put("appVersion", "1.0.0");
        m.put("appChannel", "1000");
        return m;
    }

    @Override
    protected HttpBody createHttpBody() {

        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("pageNo",pageNo);
        m.put("pageSize",10);
        return new JsonBody(JsonUtils.toJson(m));
    }
}
