/*
 * Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar, a library no registry serves): taps on
 * the three parts of a TitleBar.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
