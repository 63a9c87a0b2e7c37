/*
 * A small loading dialog: a spinner over a rounded dark panel with an optional line of text,
 * built from dialog_loading in the MyDialogStyle theme (no title, transparent window, no dim).
 * Builder collects the message and the two cancel flags and create() applies them; an empty
 * message hides the text line. The dialog is not shown by create(); the caller shows it.
 */
package com.fm.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.soldevo.zfx.R;
import com.soldevo.zfx.databinding.DialogLoadingBinding;

/**
 * 加载框
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private String message;
        /** 返回键是否可以取消 */
        private boolean isCancelable = false;
        /** 点击外部是否可以取消 */
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示信息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDailog create() {
            DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
            LoadingDailog loadingDailog = new LoadingDailog(context, R.style.MyDialogStyle);
            if (TextUtils.isEmpty(message)) {
                binding.tipTextView.setVisibility(View.GONE);
            } else {
                binding.tipTextView.setText(message);
            }
            loadingDailog.setContentView(binding.getRoot());
            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDailog;
        }
    }
}
