/*
 * Shows the login screen, runs one of two sign-in paths, stores the resulting session and then
 * opens the main screen. initView reads the stored app config to wire up the agreement checkbox,
 * the login button and the policy links. init reads the stored WeChat config to create the WeChat
 * API and hand it the launching intent. A login click either calls deviceLogin directly or sends
 * a WeChat auth request, whose result comes back through onNewIntent to onResp and then to login.
 * Both paths save tokens with SPUtils, fetch user info, then finish after launching
 * GeneralActivity or GameActivity as AppConfig.SWITCH_APP chooses.
 */
package com.soldevo.zfx.wxapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.fm.activity.other.WebViewActivity;
import com.fm.base.BaseActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.DeviceIdLoginRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.WXLoginRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.request.resultbean.WXInfo;
import com.fm.base.service.WeChatService;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.DebounceClickUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the WeChat SDK callback target: handleIntent dispatches incoming requests to onReq
 * and responses to onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created only in init once both WeChat ids are non-empty; it stays null otherwise, which is
     * why onNewIntent checks it.
     */
    private IWXAPI api;

    private String wxAppId, wxAppIdSecret;

    private CheckBox checkBox;

    /**
     * Login mode copied from AppInfo in initView: onClick treats 2 as device login and 1 as WeChat
     * auth. It stays 0 when no app config is stored.
     */
    private long riskWxLoginOpenApp;
    private TextView tv_text;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.a_activity_main);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        SPUtils.Init(BaseEnum.Setting.getKey());
    }


    /**
     * Signs in without WeChat, then follows the same save, user-info and navigation chain as
     * login, but shows no loading indicator.
     */
    private void deviceLogin() {
        DeviceIdLoginRequest request = new DeviceIdLoginRequest();
        request.setHttpListener(new HttpListener<HttpData<LoginInfo>>() {
            @Override
            public void onSuccess(HttpData<LoginInfo> result, Response<HttpData<LoginInfo>> response) {
                super.onSuccess(result, response);
                // A 430 code shows the server message and stops before anything is saved.
                if (result.code == 430) {
                    ToastUtils.showLong(result.msg);
                    return;
                }
                // A missing payload returns silently, leaving the user on this screen with nothing
                // stored.
                if (result.data == null)
                    return;
                SPUtils.put(BaseEnum.Authorization.getKey(), result.data.getAccessToken());
                SPUtils.put(BaseEnum.LoginInfo.getKey(), JsonUtils.toJson(result.data));
                SPUtils.put(BaseEnum.RefreshToken.getKey(), response.getResult().data.getRefreshToken());
                SPUtils.put(BaseEnum.ExpiresTime.getKey(), response.getResult().data.getExpiresTime());
                // User info is fetched only after the tokens are stored. Navigation waits for its
                // success, so a failed user-info call leaves this screen open.
                UserInfoRequest request = new UserInfoRequest();
                request.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpData<UserInfo> result, Response<HttpData<UserInfo>> response) {
                        super.onSuccess(result, response);
                        SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(result.data));
                        // The store is re-initialised with "ISSHOW" and its "show" flag set to
                        // false before leaving.
                        SPUtils.Init("ISSHOW");
                        SPUtils.put("show", false);
                        if (AppConfig.SWITCH_APP) {
                            sendIntent(WXEntryActivity.this, GeneralActivity.class);
                        } else {
                            sendIntent(WXEntryActivity.this, GameActivity.class);
                        }
                        // Finishing removes the login screen from the back stack, so Back does not
                        // return to it.
                        finish();
                    }
                });
                liteHttp.executeAsync(request);
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<LoginInfo>> response) {
                super.onFailure(e, response);
            }
        });
        liteHttp.executeAsync(request);
    }

    @Override
    public void initView() {
        super.initView();
        TextView app_info = findViewById(R.id.app_info);
        // The version label is fixed text and is not read from the installed package.
        app_info.setText("1.0.0-1000-1");

        String appConfig = SPUtils.get(BaseEnum.AppConfig.getKey(), "");
        LogUtils.loge(appConfig);
        // With no stored app config, no control gets a listener and init never runs, so the button
        // does nothing and api stays null.
        if (StrUtil.isNotEmpty(appConfig)) {
            AppInfo appInfo = JsonUtils.toBean(appConfig, AppInfo.class);
            SpannableString spannableString = getSpannableString();
            checkBox = findViewById(R.id.cb_ok);
            findViewById(R.id.but_login).setOnClickListener(this);
            tv_text = findViewById(R.id.tv_txt);
            tv_text.setMovementMethod(LinkMovementMethod.getInstance());
            tv_text.setText(spannableString);
            Button but_login = findViewById(R.id.but_login);
            riskWxLoginOpenApp = appInfo.getRiskWxLoginOpenApp();
            // Mode 2 relabels the button as a plain login, because that mode never opens WeChat.
            if (appInfo.getRiskWxLoginOpenApp() == 2) {
                but_login.setText("登录");
            }
            init();
        }

    }

    /**
     * Reads the WeChat ids from the stored WXConfig JSON and returns early on an empty string, a
     * null bean or either id empty.
     */
    public void init() {
        String wxConfig = SPUtils.get(BaseEnum.WXConfig.getKey(), "");
        if (StrUtil.isEmpty(wxConfig)) return;
        WXInfo wxInfo = JsonUtils.toBean(wxConfig, WXInfo.class);
        if (wxInfo == null) return;
        wxAppId = wxInfo.getWxLoginAppId();
        wxAppIdSecret = wxInfo.getWxLoginAppSecret();
        // Requiring both ids here means api is always non-null whenever onClick later finds both
        // ids set.
        if (StrUtil.isEmpty(wxAppId) || StrUtil.isEmpty(wxAppIdSecret)) return;
        api = WXAPIFactory.createWXAPI(this, wxAppId, false);
        api.registerApp(wxAppId);
        // Passing the launching intent lets a WeChat result that started this activity reach
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest WeChat callback intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }

    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: debounce, agreement checkbox, device-login mode, WeChat
        // installed. Only then is an auth request sent. checkBox is non-null here, because this
        // listener is attached only in the same initView branch that assigns it.
        if (v.getId() == R.id.but_login) {
            if (!DebounceClickUtils.checkCanClick()) {
                return;
            }
            if (!checkBox.isChecked()) {
                ToastUtils.showShort("请已读并同意《用户协议》和《隐私政策》");
                return;
            }
            if (riskWxLoginOpenApp == 2) {
                deviceLogin();
                return;
            }
            if (!WeChatService.isWeChatInstalled(this)) { //判断是否安装微信 如果未安装提醒安装
                ToastUtils.showLong("请安装微信");
                return;
            }
            // WeChat auth is used only in mode 1 with both ids present. The state value is
            // returned unchanged by WeChat in its response.
            if (StrUtil.isNotEmpty(wxAppId) && StrUtil.isNotEmpty(wxAppIdSecret) && riskWxLoginOpenApp == 1) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = wxAppId;
                api.sendReq(req);
            } else {
                ToastUtils.showLong("微信配置错误，请检查微信配置");
            }

        }

    }

    /**
     * Returns the "pid" string from JSON text in the first clipboard item, for example
     * {"pid":"a1"} gives "a1". It returns null for an empty clipboard, non-text content, text that
     * is not JSON, or JSON without "pid", since getString throws JSONException for a missing key.
     */
    private String getClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm.hasPrimaryClip()) { //判断是否有复制内容
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) { //获取复制的信息
                CharSequence content = clipData.getItemAt(0).getText();
                if (content != null) {
                    String msg = content.toString();
                    if (TextUtils.isEmpty(msg)) {
                        return null;
                    }
                    try { //解析json
                        return new JSONObject(msg).getString("pid");
                    } catch (JSONException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }



    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged; no reply is sent.
        LogUtils.loge("Code值=" + JSONUtil.toJsonStr(req));
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtils.loge("Code值=" + resp.errCode);
        // errCode 0 is the SDK's success code. The auth code is taken by serialising the response
        // to JSON and reading its "code" field.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            cn.hutool.json.JSONObject json = JSONUtil.parseObj(JSONUtil.toJsonStr(resp));
            login(json.getStr("code"));
        } else {
            ToastUtils.showLong("微信配置错误，请检查微信配置");
        }
    }

    /**
     * Exchanges the code for tokens via WXLoginRequest, then fetches user info and moves on.
     */
    private void login(String code) {
        WXLoginRequest request = new WXLoginRequest(code, "");
        request.setHttpListener(new HttpListener<HttpData<LoginInfo>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<LoginInfo>> request) {
                super.onStart(request);
                LogUtils.loge(request.toString());
                // loading is paired with loadDismiss in onEnd, so the indicator closes after both
                // success and failure.
                loading();
            }

            @Override
            public void onSuccess(HttpData<LoginInfo> result, Response<HttpData<LoginInfo>> response) {
                super.onSuccess(result, response);
                LogUtils.loge(String.valueOf(result.code));
                // A null payload shows the server message and stops, leaving the stored session
                // unchanged.
                if (result.data == null) {
                    ToastUtils.showLong(result.msg);
                    return;
                }
                SPUtils.put(BaseEnum.LoginInfo.getKey(), JsonUtils.toJson(response.getResult().data));
                SPUtils.put(BaseEnum.Authorization.getKey(), response.getResult().data.getAccessToken());
                SPUtils.put(BaseEnum.RefreshToken.getKey(), response.getResult().data.getRefreshToken());
                SPUtils.put(BaseEnum.ExpiresTime.getKey(), response.getResult().data.getExpiresTime());
                //登录成功请求用户信息
                UserInfoRequest userInfoRequest = new UserInfoRequest();
                userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpData<UserInfo> result, Response<HttpData<UserInfo>> response) {
                        super.onSuccess(result, response);
                        SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(result.data));
                        SPUtils.Init("ISSHOW");
                        SPUtils.put("show", false);
                        if (AppConfig.SWITCH_APP) {
                            sendIntent(WXEntryActivity.this, GeneralActivity.class);
                        } else {
                            sendIntent(WXEntryActivity.this, GameActivity.class);
                        }
                        finish();
                    }
                });
                liteHttp.executeAsync(userInfoRequest);
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<LoginInfo>> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<HttpData<LoginInfo>> response) {
                super.onEnd(response);
                loadDismiss();
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * Builds the agreement sentence with two underlined links that open the user agreement and the
     * privacy policy.
     */
    private SpannableString getSpannableString() {
        String text = "请已读并同意《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 点击事件处理
                sendIntent("用户协议", "yhxy");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 显示下划线
                ds.setUnderlineText(true);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 点击事件处理
                sendIntent("隐私政策", "yszc");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 显示下划线
                ds.setUnderlineText(true);

            }
        };
        // Span ends are exclusive. In the string, 《 sits at 6 and 13 and 》 at 11 and 18, so 7 to
        // 11 covers the four characters of the user agreement title and 14 to 18 covers the
        // privacy policy title, leaving the brackets unlinked. The indices must be updated
        // whenever the text changes.
        spannableString.setSpan(clickableSpan1, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * This two-string overload opens WebViewActivity, passing tag to choose the document ("yhxy"
     * or "yszc") and name as its title.
     */
    private void sendIntent(String name, String tag) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("name", name);
        startActivity(intent);
    }

}
