/*
 * The multi-image area of a self-rendered native ad: up to three images side by side, each
 * loaded with Glide and cropped to fill its cell. The cells share the width equally, with a small
 * gap between them, and take their height from the ad's main image size (width:height); when that
 * size is unknown they use the same 1024:600 box as ADUtils does for a single image.
 */
package com.fm.base.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 多图广告布局
 */
public class MutiImageView extends LinearLayout {

    /** 最多显示的图片数（三图样式） */
    private static final int MAX_IMAGES = 3;

    private final int gap;
    private int mainImageWidth;
    private int mainImageHeight;

    public MutiImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置图片列表
     *
     * @param mainImageWidth  主图宽，未知时为 0
     * @param mainImageHeight 主图高，未知时为 0
     */
    public void setImageList(List<String> imageList, int mainImageWidth, int mainImageHeight) {
        this.mainImageWidth = mainImageWidth;
        this.mainImageHeight = mainImageHeight;
        removeAllViews();
        if (imageList == null) {
            return;
        }
        int count = Math.min(imageList.size(), MAX_IMAGES);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(imageView, params);
            Glide.with(getContext()).load(imageList.get(i)).centerCrop().into(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count == 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Every cell gets the same width, so the height follows from one cell's width.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight() - gap * (count - 1)) / count;
        int cellHeight;
        if (mainImageWidth > 0 && mainImageHeight > 0) {
            cellHeight = cellWidth * mainImageHeight / mainImageWidth;
        } else {
            cellHeight = cellWidth * 600 / 1024;
        }
        int height = Math.max(cellHeight, 0) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
