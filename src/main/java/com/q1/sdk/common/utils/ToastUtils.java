/*
 * Shows a short toast on the application context unless the common config turns toasts off.
 */
package com.q1.sdk.common.utils;

import android.widget.Toast;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.config.CommonConfig;

/**
 * 提示，接入方配置 needShowToast(false) 时不提示
 */
public class ToastUtils {

    public static void showTips(String msg) {
        CommonConfig config = CommonConfig.getCommonConfig();
        // With no config loaded (null) the toast still shows; only a config reporting false
        // suppresses it.
        if (config != null && !config.isNeedShowToast()) {
            return;
        }
        Toast.makeText(ActivityManager.getInstance().getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
