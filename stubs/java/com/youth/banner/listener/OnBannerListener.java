/*
 * Stand-in for Banner 1.4's OnBannerListener (com.youth.banner, a 1.x surface no registry
 * serves): a tap on the image at a position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
