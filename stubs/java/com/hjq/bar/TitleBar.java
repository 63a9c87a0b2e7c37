/*
 * Stand-in for TitleBar (com.hjq.bar, a library no registry serves): a title bar with a back
 * arrow on the left (shown once an OnTitleBarListener is set), the title in the middle (from the
 * layout's title attribute or setTitle) and an (empty) right part. A tap on each part reaches the
 * OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        leftView = newPart(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        leftView.setText("<");
        titleView = newPart(context, Gravity.CENTER, padding);
        titleView.setSingleLine(true);
        rightView = newPart(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        // the title the layout gives (app:title); the back arrow waits for a listener (tab pages set none)
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("title".equals(attrs.getAttributeName(i))) titleView.setText(attrs.getAttributeValue(i));
        }
        leftView.setVisibility(GONE);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(v);
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick(v);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                }
            }
        });
    }

    private TextView newPart(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        leftView.setVisibility(listener == null ? GONE : VISIBLE);
        return this;
    }
}
