/*
 * Parses text to an int, returning 0 whenever Integer.parseInt throws NumberFormatException,
 * including for null.
 */
package com.q1.sdk.common.utils;

public class StringUtil {

    /**
     * 不是数字时返回 0
     */
    public static int stringToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
