/*
 * Stand-in for XPopup (com.lxj.xpopup, a library no registry serves): the Builder the app uses to
 * set a popup's options before showing it. asCustom hands the options to the popup and returns it;
 * the popup's show() then opens it as a centred dialog.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean moveUpToKeyboard = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the popup moves up when the soft keyboard opens (default true).
         */
        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /**
         * Whether a tap outside the popup closes it (default true).
         */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(moveUpToKeyboard, dismissOnTouchOutside);
            return popupView;
        }
    }
}
