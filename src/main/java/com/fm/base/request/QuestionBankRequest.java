/*
 * Fetches one page of question-bank entries as an HttpDataList of Answer through a POST. It
 * carries the standard client headers, the stored Authorization token and a JSON body of pageNo
 * with a fixed pageSize of ten. The page number is final, so each page needs its own instance.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.Answer;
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
@HttpUri("https://api.quiz-app.example/app-api/biz/question-bank/page")
public class QuestionBankRequest extends HttpRichParamModel<HttpDataList<Answer>> implements Serializable {

    /**
     * Excluded from automatic parameter mapping, so it travels only inside the JSON body.
     */
    @NonHttpParam
    private final int pageNo;

    public QuestionBankRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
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
        m.put("pageNo", pageNo);
        // Callers cannot change this page size of ten.
        m.put("pageSize", 10);
        return new JsonBody(JsonUtils.toJson(m));
    }
}
