/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, a library no registry serves): a popup is a
 * FrameLayout holding the layout named by getImplLayoutId. On the first show() that layout is
 * inflated into it and onCreate runs once (so findViewById works there); then the popup is shown
 * in a dialog window of its own, centred and dimmed behind. dismiss() closes that window; the
 * popup can be shown again. The back key closes it; a tap outside only when the Builder allows.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean moveUpToKeyboard = true;
    private boolean dismissOnTouchOutside = true;
    private View implView;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout shown in the popup.
     */
    protected abstract int getImplLayoutId();

    /**
     * Runs once, after the layout is inflated and before the popup is first shown.
     */
    protected void onCreate() {
    }

    /**
     * The inflated layout (null before the first show).
     */
    public View getPopupImplView() {
        return implView;
    }

    /**
     * Called by XPopup.Builder.asCustom with the options it was given.
     */
    public void applyOptions(boolean moveUpToKeyboard, boolean dismissOnTouchOutside) {
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (implView == null) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) implView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            addView(implView, lp);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                window.setSoftInputMode(moveUpToKeyboard
                        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
