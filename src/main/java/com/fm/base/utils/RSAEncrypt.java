/*
 * Encrypts a string with an RSA public key embedded as Base64 X.509 data and returns the
 * ciphertext as Base64. encrypt decodes the key, builds a PublicKey with a provider chosen by API
 * level, runs PKCS#1 v1.5 encryption and Base64-encodes the result. Any exception is swallowed,
 * and the method then returns an empty string.
 */
package com.fm.base.utils;

import android.os.Build;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.logging.Logger;

import javax.crypto.Cipher;

/**
 * RSA公钥加密
 */
public class RSAEncrypt {

    // 定义公钥
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRBuk3ZAPm/UPwAYwmAUDNpOaCHNGeEnKhrJjp2cJuQyDkc5QvNotx8bJK2B9cO3QrJ6XjGrCLCZXRYpXz3k3veRn03983MnXbS8PHJZhXgco1Ms4VWwgf4MF2P8Q78dyBQ6l1ALAsiVWiLrNhTXAQgooideju73o3JnoOsTom6QIDAQAB";

    private static final Logger logger = Logger.getLogger("RSAEncrypt");

    /**
     * Description : 从字符串中加载公钥并加密，返回 Base64 结果，失败返回空字符串
     */
    public static String encrypt(String plainText) {
        String encoded = "";
        try {
            byte[] publicKeyBytes = Base64.decode(publicKey.getBytes(), Base64.NO_WRAP);

            // 生成公钥
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey rsaPublicKey = null;

            // From API 28 the platform picks the KeyFactory provider; earlier levels name the BC
            // provider explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Java9或Android P i.e API 28 的增强调用
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                rsaPublicKey = keyFactory.generatePublic(x509KeySpec);
            } else {
                // 传统调用
                KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
                rsaPublicKey = keyFactory.generatePublic(x509KeySpec);
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // PKCS#1 v1.5 padding caps the plaintext at the key's byte length minus 11. Longer or
            // null input throws, and the method then returns the empty string. Because the padding
            // is random, encrypting the same text twice gives different ciphertext.
            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes());
            encoded = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
