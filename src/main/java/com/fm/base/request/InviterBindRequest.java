/*
 * Binds the current user to an inviter by POSTing a JSON object whose only key is the given
 * parentCode. The request carries the standard client headers and the stored Authorization token,
 * and the response payload is left untyped as Object.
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

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/biz/user/bind-inviter")
public class InviterBindRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * Kept out of the framework's automatic parameter handling, so createHttpBody is the only
     * place it is sent.
     */
    @NonHttpParam
    private String parentCode;

    public InviterBindRequest(String parentCode) {
        this.parentCode = parentCode;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        // Uses the same header set as the other authenticated requests, with an empty
        // Authorization value if no token is stored.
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
        // The body holds just this key, so a code of "AB12" goes out as {"parentCode":"AB12"}.
        m.put("parentCode",parentCode);
        return new JsonBody(JsonUtils.toJson(m));
    }
}
