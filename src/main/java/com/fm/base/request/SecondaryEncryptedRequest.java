/*
 * Reports one shown ad to the server. It turns an ATAdInfo plus a position code and index into a
 * SecondaryInfo record, then places that record's JSON as a string under encryptedData beside a
 * timestamp and nonce. The outer map is serialized again, so the payload is JSON nested inside a
 * JSON string. The framework calls createHttpBody when sending, so the ad info must still be
 * readable at that point.
 */
package com.fm.base.request;

import com.anythink.core.api.ATAdInfo;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.SecondaryInfo;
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
@HttpUri("https://api.quiz-app.example/app-api/member/secondary-ad-record/create-encrypted")
public class SecondaryEncryptedRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * All three inputs are kept out of automatic parameter mapping and only feed the SecondaryInfo
     * built in createHttpBody.
     */
    @NonHttpParam
    private ATAdInfo atAdInfo;
    @NonHttpParam
    private int position;
    @NonHttpParam
    private String positioncode;
    public SecondaryEncryptedRequest(ATAdInfo atAdInfo,String positioncode ,int position) {
        this.atAdInfo = atAdInfo;
        this.position = position;
        this.positioncode = positioncode;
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

        // Publisher revenue is multiplied by ten thousand before sending, so 0.0025 becomes 25.0.
        Double arsRealityMoney = atAdInfo.getPublisherRevenue()*10000.0;
        // map the ad network firm id to its channel name
        String arsChannel;
        // Only firm ids 8, 15 and 28 get a named channel; every other id is reported as "other".
        switch (atAdInfo.getNetworkFirmId()){
            case 8:
                arsChannel = "gdt";
                break;
            case 15:
                arsChannel = "pangle";
                break;
            case 28:
                arsChannel = "ks";
                break;
            default:
                arsChannel = "other";
        }
        String arsMediationRit= atAdInfo.getNetworkPlacementId();
        SecondaryInfo si = new SecondaryInfo();
        si.setArsChannel(arsChannel);
        si.setArsMediationRit(arsMediationRit);
        si.setArsPosition(position);
        si.setArsPositionCode(positioncode);
        si.setArsPrimeRit(atAdInfo.getPlacementId());
        // The show id goes out exactly as the ad info returns it, and no replacement is generated
        // here when it is empty.
        si.setArsShowId(atAdInfo.getShowId());
        si.setArsRealityMoney(arsRealityMoney);
        si.setUvChannel("1000");

        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        // The current epoch milliseconds as a string, taken when the body is built and not when
        // the ad was shown.
        m.put("timestamp",""+System.currentTimeMillis());
        m.put("nonce", "");
        // The record is serialized first and stored as a string value, so the server receives it
        // escaped inside the outer JSON, for example
        // "encryptedData":"{\"arsChannel\":\"gdt\",...}".
        m.put("encryptedData", JsonUtils.toJson(si));
        return new JsonBody(JsonUtils.toJson(m));
    }
}
