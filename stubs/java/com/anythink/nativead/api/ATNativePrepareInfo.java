/*
 * Stands in for the AnyThink SDK class com.anythink.nativead.api.ATNativePrepareInfo: the views of
 * a self-rendered native ad, handed to NativeAd.prepare. The stand-in uses the click views and the
 * close view; the other views are only kept.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Filled by the app before NativeAd.prepare reads it; a null click list or close view only leaves
 * those taps unwired, and the remaining views and layout params are stored with no effect.
 */
public class ATNativePrepareInfo {

    private View titleView;
    private View descView;
    private View iconView;
    private View ctaView;
    private View mainImageView;
    private View adLogoView;
    private View adFromView;
    private View domainView;
    private View warningView;
    private View closeView;
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    private List<View> clickViewList;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public void setAdFromView(View adFromView) {
        this.adFromView = adFromView;
    }

    public void setDomainView(View domainView) {
        this.domainView = domainView;
    }

    public void setWarningView(View warningView) {
        this.warningView = warningView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    View getCloseView() {
        return closeView;
    }

    List<View> getClickViewList() {
        return clickViewList;
    }
}
