/*
 * Stands in for the AnyThink SDK class com.anythink.core.api.ATAdStatusInfo: whether an ad is loaded.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {

    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
