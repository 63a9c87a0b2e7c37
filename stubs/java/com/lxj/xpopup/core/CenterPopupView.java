/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, a library no registry serves): the base
 * of popups shown in the middle of the screen (CenterInviteCodeDialog). BasePopupView already
 * centres its layout, so this adds nothing of its own.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
