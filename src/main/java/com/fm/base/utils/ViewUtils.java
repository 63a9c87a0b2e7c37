/*
 * Static view helpers with no shared state: detach a view from its parent, show a non-cancelable
 * dialog with a message and an optional QR code, send the app back to WXEntryActivity with a
 * response string, and copy text to the clipboard.
 */
package com.fm.base.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.soldevo.zfx.R;
import com.soldevo.zfx.wxapi.WXEntryActivity;

/**
 * View工具类
 */
public class ViewUtils {

    /**
     * Does nothing when v is null or its parent is not a ViewGroup. A view can have only one
     * parent, so detach it this way before adding it elsewhere.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent vp = v.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(v);
            }
        }
    }

    public static void showRisk(Context context, String msg, String url) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        //获得inflater对象，用于将R.layout.pop_risk视图文件转为View对象
        LayoutInflater inflater = LayoutInflater.from(context);
        //实例化R.layout.pop_risk视图
        View dialogView = inflater.inflate(R.layout.pop_risk, null);
        //设置AlertDialog显示View对象
        dialog.setView(dialogView);
        TextView content = dialogView.findViewById(R.id.tv_content);
        ImageView qr_code = dialogView.findViewById(R.id.iv_qr_code);

        // A null or empty url hides the QR image view.
        if (StrUtil.isEmpty(url)) {
            qr_code.setVisibility(View.GONE);
        }
        // The QR bitmap is generated at 500 by 500 pixels.
        qr_code.setImageBitmap(QrcodeUtils.createQRImage(url, 500, 500));
        content.setText(msg);
        AlertDialog mAlertDialog = dialog.create();
        Window win = mAlertDialog.getWindow();

        // A transparent window background lets the pop_risk layout supply its own look.
        win.setBackgroundDrawableResource(R.color.transparent);
        // The back key and outside touches do not close the dialog.
        mAlertDialog.setCancelable(false);
        //显示对话框
        mAlertDialog.show();
    }

    /**
     * Finishes every activity tracked by AppManager, then starts WXEntryActivity from the
     * application context with the response in the "response" extra. NEW_TASK is needed because
     * that context is not an Activity.
     */
    public static void ShowRiskToLogin(String response) {
        Context context = BaseApp.context;
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("response", response);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and a toast is shown after the copy.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtils.debugShowLong("复制成功", "");
    }

}
