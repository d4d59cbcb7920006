/*
 * Decodes Base64 text with the platform decoder in DEFAULT mode and reads the resulting bytes as
 * UTF-8.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    /**
     * Base64 解码为 UTF-8 字符串，不是合法的 Base64 时返回 ""
     */
    public static String decodeToString(String base64) {
        try {
            // Byte sequences that are not valid UTF-8 become replacement characters rather than an
            // error.
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
