/*
 * The popup for entering an inviter's code, shown in the middle of the screen through XPopup.
 * Its layout is dialog_invite_code: one input field with a cancel and a confirm button. Cancel
 * only closes the popup. Confirm closes it and hands the trimmed text (possibly empty) to the
 * current ConfirmClickListener; setting a new listener replaces the old one. The buttons are
 * wired once, in onCreate, after the popup has inflated its layout.
 */
package com.fm.base.view;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.soldevo.zfx.R;
import com.soldevo.zfx.databinding.DialogInviteCodeBinding;

/**
 * 填写邀请码弹窗
 */
public class CenterInviteCodeDialog extends CenterPopupView {

    public interface ConfirmClickListener {
        void onConfirmClick(String codeStr);
    }

    private ConfirmClickListener confirmClickListener;

    public CenterInviteCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DialogInviteCodeBinding binding = DialogInviteCodeBinding.bind(getPopupImplView());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String codeStr = binding.etInviteCode.getText() == null ? ""
                    : binding.etInviteCode.getText().toString().trim();
            // 先关闭弹窗，回调里的提示显示在页面上
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(codeStr);
            }
        });
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
