/*
 * Thin wrappers that send messages to Android Log at each priority level, all under one fixed tag
 * so SDK output can be filtered together.
 */
package com.q1.common.util;

import android.util.Log;

/**
 * SDK 日志
 */
public class CommLogUtils {

    private static final String TAG = "Q1SDK";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
