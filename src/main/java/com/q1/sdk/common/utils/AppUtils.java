/*
 * Ends the app by finishing the main activity, if one is tracked, and then ending the process with
 * status 0.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;

import com.q1.common.app.ActivityManager;

public class AppUtils {

    /**
     * 结束页面并退出应用
     */
    public static void exit() {
        Activity activity = ActivityManager.getInstance().getMainActivity();
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }
}
