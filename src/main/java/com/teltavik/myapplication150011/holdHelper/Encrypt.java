/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as 32 uppercase hexadecimal
 * characters.
 */
package com.teltavik.myapplication150011.holdHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密
 */
public class Encrypt {

    /**
     * MD5加密，返回32位大写十六进制字符串（调用处再转小写）
     */
    public static String encodeByMD5(String s) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives an int in 0..255, so byte -1 prints as FF and 10 as 0A, always two
                // characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must be present on every Java platform, so these branches are not
            // expected to run and are rethrown unchecked.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
