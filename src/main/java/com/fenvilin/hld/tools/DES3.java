/*
 * Encrypts and decrypts text with Triple DES in CBC mode, using a key and IV fixed in the class.
 * encode turns UTF-8 text into Base64 ciphertext, and decode reverses it. Each call builds a fresh
 * Cipher through cipher(mode), so no cipher state is shared between calls.
 */
package com.fenvilin.hld.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（DESede/CBC/PKCS5Padding）加解密支付密码，密文为 Base64 文本。
 */
public class DES3 {

    private final static String secretKey = "hld2019PayPasswordKey#24";//24位密钥
    private final static String iv = "hld2019!";//8位向量

    public static String encode(String plainText) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        // Text that encode did not produce usually fails the padding check and throws, so callers
        // must handle the exception.
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
