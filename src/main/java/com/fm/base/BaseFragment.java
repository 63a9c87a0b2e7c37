/*
 * Base for the app's fragments, following BaseActivity. onCreateView reloads user, ad, login and
 * app configuration from preferences and caches the TaKu switch as taku. It then runs initUtils,
 * initView and initClick before returning the default view. The class keeps a single loading
 * dialog in loadingDailog, which loading() creates and which loadDismiss() or a cancel clears. It
 * also provides navigation, timed-dialog and clipboard helpers.
 */
package com.fm.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.view.LoadingDailog;
import com.soldevo.zfx.R;
import com.litesuits.http.LiteHttp;

public class BaseFragment extends Fragment implements View.OnClickListener {
    public LoginInfo loginInfo;
    public TakuInfo takuConfig;
    public AppInfo appInfo;
    public UserInfo userInfo;
    public UserConfig userConfig;
    /**
     * Copy of appInfo.getTaKu() taken in onCreateView, so it reflects the config stored when the
     * view was created.
     */
    public long taku;
    public LiteHttp liteHttp;
    public LoadingDailog loadingDailog;
    public Boolean closeAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.init(getActivity());
        liteHttp = HttpUtils.getLiteHttp(getContext());
        userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(),""),UserConfig.class);
        takuConfig =  JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(),""),TakuInfo.class);
        loginInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.LoginInfo.getKey(),""), LoginInfo.class);
        appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(),""), AppInfo.class);
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(),""), UserInfo.class);
        closeAd = SPUtils.get(BaseEnum.CloseAllAd.getKey(),false);
        taku = appInfo.getTaKu();
        // The hooks run inside onCreateView before any view is returned, so getView() is still
        // null while they run.
        initUtils();
        initView();
        initClick();
        // The default androidx Fragment implementation returns a view only when a layout id was
        // passed to the constructor, so subclasses that need a layout supply one themselves.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 界面销毁时关掉还开着的加载框，免得它的窗口留下、定时器再去碰它
        loadDismiss();
    }
    public void initClick() {
    }

    public void initUtils() {
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {

    }

    public void sendIntent(Activity act, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void sendIntent(Activity act, Class clazz, int code) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Unlike BaseActivity's version, this one also sets SINGLE_TOP. The result is delivered to
        // this fragment's onActivityResult.
        startActivityForResult(intent, code);
    }

    public void sendIntent(Activity act, Class clazz, String tag) {
        Intent intent = new Intent();
        intent.setClass(act, clazz);
        intent.putExtra("tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void loading() {
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelOutside(true)
                .setCancelable(true);
        // Only one dialog is held at a time: a repeated call while one is showing reuses it
        // instead of stacking another.
        if (loadingDailog == null) {
            loadingDailog = loadBuilder.create();
            // setCancelable(false) on the dialog itself means the back key does not cancel it,
            // whatever the builder was told.
            loadingDailog.setCancelable(false);
            loadingDailog.show();
        }
        // When the dialog is cancelled it is also dropped from the field, so the next loading()
        // builds a fresh one.
        loadingDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadingDailog != null) {
                    loadingDailog.dismiss();
                }
                loadingDailog = null;
            }
        });
        // Each call posts its own 10-second timer that calls loadDismiss. That closes whatever
        // dialog the field holds when the timer fires.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loadDismiss();
        }, 10 * 1000);
    }

    public void loadDismiss() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
        // Clearing the field lets loading() create a new dialog next time. Calling this with no
        // dialog just leaves the field null.
        loadingDailog = null;
    }

    /**
     * Same timed dialog as in BaseActivity, built on the host activity. getActivity() must be
     * non-null, so call it only while the fragment is attached.
     */
    public AlertDialog showDialogLoading(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }, 10 * 1000);
        return dialog;
    }

    public void copy(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and only the plain-text content is copied; a short toast then
        // confirms the copy.
        ClipData clipData = ClipData.newPlainText(null, content);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context,"复制成功", Toast.LENGTH_SHORT).show();
    }


}
