/*
 * Wraps a private SharedPreferences file named q1_sdk_local, fetched from the application on each
 * call, for SDK data such as login state. The privacy agreement flag is read through SpUtils
 * instead of this file.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.app.ActivityManager;
import com.q1.common.util.SpUtils;

/**
 * SDK 本地数据（登录状态等），clear() 清除全部
 */
public class Q1SpUtils {

    private static final String SP_NAME = "q1_sdk_local";
    private static final String SP_KEY_AGREE_PRIVACY = "agree_arivacy";
    private static final String KEY_HAS_POLICY = "hasPolicy";
    private static final String KEY_CHANNEL_PRIVACY_POLICY = "shouldShowChannelPrivacyPolicy";

    private static SharedPreferences getSp() {
        return ActivityManager.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否同意过隐私协议，与 PolicyManager 保存的是同一个值
     */
    public static boolean hasAgreePrivacyPolicy() {
        return SpUtils.getBoolean(SP_KEY_AGREE_PRIVACY, false);
    }

    public static boolean hasPolicy() {
        return getSp().getBoolean(KEY_HAS_POLICY, false);
    }

    public static boolean shouldShowChannelPrivacyPolicy() {
        return getSp().getBoolean(KEY_CHANNEL_PRIVACY_POLICY, false);
    }

    public static String getString(String key) {
        // Missing keys give "" rather than null.
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once, so an immediate read sees the new value, while the disk
        // write happens later in the background.
        getSp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }
}
