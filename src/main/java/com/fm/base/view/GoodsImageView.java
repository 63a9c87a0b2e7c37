/*
 * The picture of a goods cell (item_goods, item_goods_style1). It is a plain ImageView; the
 * adapters load the goods image into it with Glide.
 */
package com.fm.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 商品图片
 */
public class GoodsImageView extends ImageView {

    public GoodsImageView(Context context) {
        super(context);
    }

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
