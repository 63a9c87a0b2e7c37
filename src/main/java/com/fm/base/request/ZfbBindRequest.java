/*
 * Binds a name and phone number to the user's Zfb info by posting them as a two-key JSON body, and
 * reads the response payload as an untyped Object in HttpData. The constructor stores both
 * strings, and createHttpBody writes them in the order name, then phone.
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
@HttpUri("https://api.example/app-api/biz/user/bind_zfbInfo")
public class ZfbBindRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * Neither value is validated here; a null name or phone is handed to JsonUtils as a null map
     * value.
     */
    @NonHttpParam
    private String name;
    @NonHttpParam
    private String phone;

    public ZfbBindRequest(String name, String phone) {
        this.name = name;
        this.phone = phone;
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
        // Both fields are NonHttpParam, so this map is their only path to the server.
        map.put("name", name);
        map.put("phone", phone);
        return new JsonBody(JsonUtils.toJson(map));
    }
}
