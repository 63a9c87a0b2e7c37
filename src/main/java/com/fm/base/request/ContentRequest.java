/*
 * Fetches one page of Good items as an HttpDataList through a POST. The request sends the fixed
 * client headers, the stored Authorization value and a JSON body holding the page number with a
 * fixed size of ten, and the category id when one was given. The litesuits HTTP framework calls
 * createHeaders and createHttpBody when it runs the request, so the token is read then and not
 * when the object is constructed.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.Good;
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
@HttpUri("https://api.quiz-app.example/app-api/member/content/page")
public class ContentRequest extends HttpRichParamModel<HttpDataList<Good>> implements Serializable {

    /**
     * Marked NonHttpParam so the framework does not map it as a parameter by itself. It reaches
     * the server only inside the JSON body.
     */
    @NonHttpParam
    private int pageNo;
    /**
     * Category id sent as pcId in the JSON body; left out when null, and empty for all goods.
     */
    @NonHttpParam
    private String pcId;
    public ContentRequest(int pageNo) {
        this.pageNo = pageNo;
    }
    public ContentRequest(int pageNo, String pcId) {
        this.pageNo = pageNo;
        this.pcId = pcId;
    }
    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        m.put("tenant-id", AppConfig.Tenant_Id);
        // When no token has been saved, the SPUtils default makes this an empty Authorization
        // header rather than a missing one.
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
        // The page size is always ten, whatever the caller wants.
        m.put("pageSize",10);
        m.put("pcId",pcId);
        return new JsonBody(JsonUtils.toJson(m));
    }
}
