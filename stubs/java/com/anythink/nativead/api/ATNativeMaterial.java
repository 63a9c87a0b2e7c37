/*
 * Stands in for the AnyThink SDK class com.anythink.nativead.api.ATNativeMaterial: what a
 * self-rendered native ad shows. The stand-in ad has text only: a title, a description naming its
 * placement and a call to action; it has no icon, image, media, logo, source, domain or warning.
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ATNativeMaterial {

    private final String placementId;

    ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Sample ad";
    }

    public String getDescriptionText() {
        return "Stand-in native ad for placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdMediaView(ViewGroup container) {
        return null;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public View getAdLogoView() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }

    public String getDomain() {
        return null;
    }

    public String getWarning() {
        return null;
    }
}
