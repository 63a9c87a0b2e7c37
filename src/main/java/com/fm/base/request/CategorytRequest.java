/*
 * Posts a request for one page of categories. The constructor stores the page number,
 * createHeaders adds the shared headers, and createHttpBody writes a JSON object with that page
 * and a fixed page size. The reply is parsed as an HttpDataList of Category.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.model.Category;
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

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/member/category/page")
public class CategorytRequest extends HttpRichParamModel<HttpDataList<Category>> implements Serializable {

    /**
     * Excluded from automatic parameters so the page number appears only in the JSON body.
     */
    @NonHttpParam
    private int pageNo;

    public CategorytRequest(int pageNo) {
        this.pageNo = pageNo;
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

    @Override
    protected HttpBody createHttpBody() {
        // LinkedHashMap keeps insertion order, so pageNo 2 serializes as
        // {"pageNo":2,"pageSize":10}. pageSize is always 10, and pageNo is sent unchecked, even
        // when it is zero or negative.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
