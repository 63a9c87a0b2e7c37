/*
 * Stands in for the AnyThink SDK class com.anythink.core.api.ATNetworkConfirmInfo. The stand-in
 * ads have no downloads to confirm, so none is ever made; the app only names the type.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
