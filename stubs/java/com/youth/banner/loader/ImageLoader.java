/*
 * Stand-in for Banner 1.4's ImageLoader (com.youth.banner, a 1.x surface no registry serves): how
 * a Banner turns one of its images (a URL, a resource, ...) into an ImageView. Subclasses such as
 * com.fm.base.utils.GlideImageLoader load the image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
