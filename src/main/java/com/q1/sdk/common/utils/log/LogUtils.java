/*
 * Static logging facade where every call goes to one shared ILog. That ILog starts as a CommLog
 * and init can replace it.
 */
package com.q1.sdk.common.utils.log;

public class LogUtils {

    /**
     * If init is passed null, every later logging call throws NullPointerException.
     */
    private static ILog sILog = new CommLog();

    public static void init(ILog log) {
        sILog = log;
    }

    public static void v(String tag, String msg) {
        sILog.v(tag, msg);
    }

    /**
     * The String reaches the Object overload of ILog, so no tag is added.
     */
    public static void v(String msg) {
        sILog.v(msg);
    }

    public static void i(String tag, String msg) {
        sILog.i(tag, msg);
    }

    public static void i(String msg) {
        sILog.i(msg);
    }

    public static void d(String tag, String msg) {
        sILog.d(tag, msg);
    }

    public static void d(String msg) {
        sILog.d(msg);
    }

    public static void w(String tag, String msg) {
        sILog.w(tag, msg);
    }

    public static void w(String msg) {
        sILog.w(msg);
    }

    public static void e(String tag, String msg) {
        sILog.e(tag, msg);
    }

    public static void e(String msg) {
        sILog.e(msg);
    }

}
