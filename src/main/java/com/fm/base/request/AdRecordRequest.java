/*
 * Posts one record per shown ad to the ad-record create endpoint. The constructor captures the ad
 * info and a transaction id. When the library builds the request it calls createHeaders for the
 * shared headers and createHttpBody, which turns the ad info into an AdRecordInfo serialized as
 * JSON.
 */
package com.fm.base.request;

import com.anythink.core.api.ATAdInfo;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.AdRecordInfo;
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

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/member/ad-record/create")
public class AdRecordRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {
    /**
     * NonHttpParam keeps both fields out of the library's automatic request parameters, so they
     * reach the server only through the JSON body.
     */
    @NonHttpParam
    private final String transId;
    @NonHttpParam
    private ATAdInfo atAdInfo;
    public AdRecordRequest(ATAdInfo atAdInfo, String transId) {
        this.atAdInfo = atAdInfo;
        this.transId = transId;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(),""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }

    @Override
    protected HttpBody createHttpBody() {
        // Revenue is scaled by 10000; for example 0.0025 becomes 25.0. A null atAdInfo throws here
        // when the body is built.
        Double realityMoney = atAdInfo.getPublisherRevenue() * 10000;
        int networkFirmId = atAdInfo.getNetworkFirmId();
        String channel ;
        // Maps network firm ids to channel codes: 8 gives gdt, 15 pangle, 28 ks, and any other id
        // other.
        switch (networkFirmId) {
            case 8:
                channel = "gdt";
                break;
            case 15:
                channel = "pangle";
                break;
            case 28:
                channel = "ks";
                break;
            default:
                channel = "other";
        }
        String adUnitId = atAdInfo.getNetworkPlacementId();


        AdRecordInfo adRecordInfo = new AdRecordInfo();
        adRecordInfo.setArTransId(transId);
        adRecordInfo.setArRealityMoney(realityMoney);
        adRecordInfo.setArChannel(channel);
        adRecordInfo.setArMediationRit(adUnitId);
        adRecordInfo.setArPrimeRit(atAdInfo.getPlacementId());
        // arType and uvChannel are fixed to 2 and "1000" for every record sent by this request.
        adRecordInfo.setArType(2L);
        adRecordInfo.setUvChannel("1000");
        return new JsonBody(JsonUtils.toJson(adRecordInfo));
    }
}
