/*
 * The tab bar view that the main layouts declare as ntb_horizontal. Navigation itself runs on the
 * BottomNavigationView, so this view only takes its settings from the ntb_* attributes of
 * R.styleable.NavigationTabBar when inflated (colours, animation time, corner radius, title and
 * badge options, preview colours from ntb_preview_colors or R.array.default_preview) and keeps
 * them; it has no tabs and draws nothing of its own.
 */
package com.fm.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldevo.zfx.R;

/**
 * 底部导航栏
 */
public class NavigationTabBar extends View {

    /** ntb_title_mode 默认值：全部显示标题 */
    private static final int TITLE_MODE_ALL = 0;

    private int activeColor;
    private int inactiveColor;
    private int animationDuration;
    private int badgeGravity;
    private int badgePosition;
    private boolean badgeUseTypeface;
    private boolean badged;
    private float cornersRadius;
    private int[] previewColors;
    private boolean scaled;
    private int titleMode;
    private boolean titled;
    private String typeface;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabBar, defStyleAttr, 0);
        try {
            activeColor = ta.getColor(R.styleable.NavigationTabBar_ntb_active_color,
                    ContextCompat.getColor(context, R.color.home));
            inactiveColor = ta.getColor(R.styleable.NavigationTabBar_ntb_inactive_color,
                    ContextCompat.getColor(context, R.color.colors_aaaaaa));
            animationDuration = ta.getInteger(R.styleable.NavigationTabBar_ntb_animation_duration, 300);
            badgeGravity = ta.getInt(R.styleable.NavigationTabBar_ntb_badge_gravity, 0);
            badgePosition = ta.getInt(R.styleable.NavigationTabBar_ntb_badge_position, 2);
            badgeUseTypeface = ta.getBoolean(R.styleable.NavigationTabBar_ntb_badge_use_typeface, false);
            badged = ta.getBoolean(R.styleable.NavigationTabBar_ntb_badged, false);
            cornersRadius = ta.getDimension(R.styleable.NavigationTabBar_ntb_corners_radius, 0f);
            scaled = ta.getBoolean(R.styleable.NavigationTabBar_ntb_scaled, true);
            titleMode = ta.getInt(R.styleable.NavigationTabBar_ntb_title_mode, TITLE_MODE_ALL);
            titled = ta.getBoolean(R.styleable.NavigationTabBar_ntb_titled, false);
            typeface = ta.getString(R.styleable.NavigationTabBar_ntb_typeface);
            int previewId = ta.getResourceId(R.styleable.NavigationTabBar_ntb_preview_colors, R.array.default_preview);
            TypedArray colors = getResources().obtainTypedArray(previewId);
            try {
                previewColors = new int[colors.length()];
                for (int i = 0; i < previewColors.length; i++) {
                    previewColors[i] = colors.getColor(i, activeColor);
                }
            } finally {
                colors.recycle();
            }
        } finally {
            ta.recycle();
        }
    }
}
