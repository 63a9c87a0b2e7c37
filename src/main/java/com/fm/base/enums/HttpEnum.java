/*
 * Named numeric result codes; callers compare a code against getCode, since there is no lookup
 * from an int back to a constant.
 */
package com.fm.base.enums;

/**
 * http请求结果
 * <p>
 */

public enum HttpEnum {

    Success(200),
    NoLogin(401),
    CloseAllAd(400),
    DisableApp(430),
    InternalServerError(500),
    InterfaceRepeatedCall(600),
    ParameterError(700),
    ConfigurationError(800)
    ;

    private final int code;

    HttpEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
