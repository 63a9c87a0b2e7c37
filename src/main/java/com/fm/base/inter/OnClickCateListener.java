/*
 * Single-method callback that passes a String value to its implementer.
 */
package com.fm.base.inter;

public interface OnClickCateListener {

    void onClickCateListener(String value);
}
