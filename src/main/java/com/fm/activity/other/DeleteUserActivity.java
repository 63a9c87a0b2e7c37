/*
 * Account-deletion screen: the withdrawal button is restyled as the agreement checkbox toggles,
 * and a click is refused with a toast until the box is checked. Once it is checked, a click opens
 * a confirm dialog that cannot be cancelled. Confirming sends a LogoutRequest through liteHttp. On
 * success the loading indicator is dismissed and finishAffinity finishes every activity in this
 * task. The dialog field is set in showWithdraw and read by the cancel button's listener.
 */
package com.fm.activity.other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fm.base.BaseActivity;
import com.fm.base.request.LogoutRequest;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

/**
 * <p>注销用户</p>
 */
public class DeleteUserActivity extends BaseActivity {

    /**
     * Agreement checkbox; its checked state decides whether onClick lets the withdrawal go ahead,
     * and it drives the button's look.
     */
    private CheckBox cbOk;

    private TextView tvWithdrawal;
    /**
     * Holds the most recent confirm dialog so the cancel listener can dismiss it; it is only
     * assigned in showWithdraw.
     */
    private AlertDialog alertDialog;

    /**
     * The layout is set before super.onCreate, and the title view is touched only after it
     * returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delete_user);
        super.onCreate(savedInstanceState);
        LogUtils.init(this);
        tvActionbarTitle.setText("注销账号");
        AppManager.getAppManager().addActivity(this);
    }

    public void initView() {
        super.initView();
        cbOk = findViewById(R.id.cb_ok);
        tvWithdrawal = findViewById(R.id.tv_withdrawal);
    }

    public void initClick() {
        super.initClick();
        tvWithdrawal.setOnClickListener(this);
        cbOk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked gives default-font text on the radius_black_wite background; checked
                // gives white text on radius_home, so the button looks active.
                if (!isChecked) {
                    tvWithdrawal.setTextColor(getResources().getColor(R.color.default_font_size));
                    tvWithdrawal.setBackgroundResource(R.drawable.radius_black_wite);
                } else {
                    tvWithdrawal.setTextColor(getResources().getColor(R.color.white));
                    tvWithdrawal.setBackgroundResource(R.drawable.radius_home);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_withdrawal) {
            // The checkbox listener only restyles the button; this check is what actually blocks
            // the request.
            if (!cbOk.isChecked()) {
                ToastUtils.showLong("请先阅读并同意勾选《重要提示》");
                return;
            }
            showWithdraw();
        }
    }

    private void showWithdraw() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog, not an existing view hierarchy, hosts
        // this layout.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_delete, null);
        builder.setView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss the dialog itself; on success finishAffinity tears it
                // down along with the activity.
                sendLogout();
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons can.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    private void sendLogout() {
        loading();
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setHttpListener(new HttpListener<HttpData<LoginInfo>>() {
            @Override
            public void onSuccess(HttpData<LoginInfo> logoutHttpData, Response<HttpData<LoginInfo>> response) {
                super.onSuccess(logoutHttpData, response);
                loadDismiss();
                // Finishes this activity and all activities below it in the same task affinity.
                finishAffinity();
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<LoginInfo>> response) {
                super.onFailure(e, response);
                // Failure is logged and the loading indicator closed; the dialog stays open, so the
                // user can confirm again or cancel.
                LogUtils.loge(e.toString());
                loadDismiss();
            }
        });
        liteHttp.executeAsync(logoutRequest);
    }

}
