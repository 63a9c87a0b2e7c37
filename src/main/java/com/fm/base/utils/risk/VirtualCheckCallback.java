/*
 * Callback that receives a message describing one suspicious finding.
 */
package com.fm.base.utils.risk;

public interface VirtualCheckCallback {

    void findSuspect(String msg);
}
