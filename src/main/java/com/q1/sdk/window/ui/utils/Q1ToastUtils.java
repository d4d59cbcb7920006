/*
 * Shows a short toast with the given text in the activity's context.
 */
package com.q1.sdk.window.ui.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class Q1ToastUtils {

    public static void showTips(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
