/*
 * Stand-in for Android_CN_OAID's IRegisterCallback (com.github.gzuliyujiang.oaid, a library no
 * registry serves): told the OAID once DeviceIdentifier.register has asked for it.
 */
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {

    void onOAIDLoaded(String oaid);
}
