/*
 * Builds the same SecondaryInfo ad record as SecondaryEncryptedRequest from an ATAdInfo, a
 * position code and an index, but posts that record directly as the JSON body. It also replaces an
 * empty show id with a generated one, so every record sent has a non-empty show id. The framework
 * reads the ad info when it builds the body.
 */
package com.fm.base.request;

import cn.hutool.core.util.StrUtil;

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
import java.util.UUID;

@HttpMethod(HttpMethods.Post)
@HttpUri("https://api.quiz-app.example/app-api/member/secondary-ad-record/create")
public class SecondaryRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * Held until createHttpBody runs and, like position and positioncode, excluded from automatic
     * parameter mapping.
     */
    @NonHttpParam
    private ATAdInfo atAdInfo;
    @NonHttpParam
    private int position;
    @NonHttpParam
    private String positioncode;
    public SecondaryRequest(ATAdInfo atAdInfo,String positioncode ,int position) {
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
        // Publisher revenue is scaled by ten thousand, so a revenue of 0.0012 is sent as 12.0.
        Double arsRealityMoney = atAdInfo.getPublisherRevenue()*10000.0;
        // map the ad network firm id to its channel name
        String arsChannel;
        // Uses the same mapping as SecondaryEncryptedRequest, with every id other than 8, 15 and
        // 28 reported as "other". The two switches have to be edited together for both records to
        // report the same channel.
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
        // fall back to a generated id when the ad has no show id
        String showId = atAdInfo.getShowId();
        // StrUtil.isEmpty treats both null and "" as empty, so either case gets the generated id.
        if(StrUtil.isEmpty(showId)){
            // Produces "FG_" followed by 32 hex digits: the 36-character random UUID with its four
            // hyphens removed.
            showId = "FG_"+ UUID.randomUUID().toString().replace("-","");
        }
        si.setArsShowId(showId);
        si.setArsRealityMoney(arsRealityMoney);
        si.setUvChannel("1000");
        // The record itself is the whole body here, with no timestamp or nonce wrapper around it.
        return new JsonBody(JsonUtils.toJson(si));
    }
}
