/*
 * Encodes the screenshot proof before it is drawn as a QR code. The text is encrypted with the
 * server's RSA public key through RSAEncrypt, so only the server can read it back; the result is
 * Base64, or an empty string when encryption fails.
 */
package com.fm.base.utils;

/**
 * 截图数据加密
 */
public class JMEncoder {

    public static String encode(String text) {
        return RSAEncrypt.encrypt(text);
    }
}
