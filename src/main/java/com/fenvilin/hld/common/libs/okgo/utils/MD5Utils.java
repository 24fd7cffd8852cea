/*
 * Turns text into its MD5 digest as a hex string, hashing the UTF-8 bytes.
 */
package com.fenvilin.hld.common.libs.okgo.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 摘要，32位小写十六进制
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives a value from 0 to 255, so each byte becomes exactly two digits:
                // byte 10 gives "0a" and byte -1 gives "ff". The 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
