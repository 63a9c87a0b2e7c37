/*
 * Sends a login with a WX code and a parent code and expects LoginInfo in HttpData. The
 * constructor keeps the two codes. createHttpBody combines them with the device id, OAID and
 * first-install time read from SPUtils into a Device object, which JsonUtils turns into the JSON
 * body. Headers match the other requests, including whatever Authorization token is stored at that
 * moment.
 */
package com.fm.base.request;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.Device;
import com.fm.base.request.resultbean.LoginInfo;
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
@HttpUri("https://api.example/app-api/member/auth/wx-login")
public class WXLoginRequest extends HttpRichParamModel<HttpData<LoginInfo>> implements Serializable {

    /**
     * Both codes are NonHttpParam, so they travel only inside the Device JSON, not as separate
     * request parameters.
     */
    @NonHttpParam
    private String wxcode;

    @NonHttpParam
    private String parentCode;

    public WXLoginRequest(String wxcode,String parentCode) {
        this.wxcode = wxcode;
        this.parentCode = parentCode;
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
        Device device = new Device();
        device.setDeviceId(SPUtils.get(BaseEnum.DeviceId.getKey(),""));
        device.setOaId(SPUtils.get(BaseEnum.OAID.getKey(),""));
        device.setWxCode(wxcode);
        device.setParentCode(parentCode);
        // -1L is the default passed when no install time has been stored, and its long type
        // selects the numeric overload of SPUtils.get.
        device.setFirstInstallTime(SPUtils.get(BaseEnum.FirstInstallTime.getKey(),-1L));


        return new JsonBody(JsonUtils.toJson(device));
    }
}
