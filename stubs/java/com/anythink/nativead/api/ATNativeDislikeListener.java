/*
 * Stands in for the AnyThink SDK class com.anythink.nativead.api.ATNativeDislikeListener: told
 * when the close view of a native ad is tapped.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {

    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
