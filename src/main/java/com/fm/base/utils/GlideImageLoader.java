/*
 * Adapts Glide to the banner's image loader: each path is loaded with the given context and
 * center-cropped into the ImageView.
 */
package com.fm.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .centerCrop()
                .into(imageView);
    }
}
