/*
 * Gives the current time either as a string of whole seconds or as a formatted local date and
 * time.
 */
package com.q1.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * @return 当前 Unix 时间（秒）
     */
    public static String getNowTimeStamp() {
        // Integer division drops the milliseconds, so 12345 ms becomes "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * @return 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String currentTime() {
        // Locale.US keeps Western digits on any device locale; the time zone is the device
        // default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
