/*
 * Stands in for the AnyThink SDK class com.anythink.splashad.api.ATSplashAdExtraInfo: extra facts
 * of a dismissed splash ad. The app reads none, so it carries none.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
