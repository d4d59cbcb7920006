/*
 * Turns a semicolon-separated extra string into a key-value map for report events.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportUtils {

    private static final String KEY_EXTRA = "extra";

    /**
     * 拆分 extra："code=3;message=x;" → {code=3, message=x}；不含 "=" 的文本放在 "extra" 下，
     * 如 "StartUpdate" → {extra=StartUpdate}。返回新的可修改 map。
     */
    public static Map<String, Object> decomposeExtra(String extra) {
        Map<String, Object> extras = new HashMap<>();
        if (TextUtils.isEmpty(extra)) {
            return extras;
        }
        if (!extra.contains("=")) {
            extras.put(KEY_EXTRA, extra);
            return extras;
        }
        for (String item : extra.split(";")) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            int index = item.indexOf('=');
            // Splits at the first '=' only, so "a=b=c" gives {a: "b=c"}. An item that starts with
            // '=' is stored whole under extra, and a later item with the same key replaces the
            // earlier one.
            if (index > 0) {
                extras.put(item.substring(0, index), item.substring(index + 1));
            } else {
                extras.put(KEY_EXTRA, item);
            }
        }
        return extras;
    }
}
