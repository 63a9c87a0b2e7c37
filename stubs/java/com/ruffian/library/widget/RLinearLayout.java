/*
 * Stand-in for RWidgetHelper's RLinearLayout (com.ruffian.library.widget, a library no registry serves):
 * the app uses it as a plain LinearLayout, so it adds nothing to android.widget.LinearLayout.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
