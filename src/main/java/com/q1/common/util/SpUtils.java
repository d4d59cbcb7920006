/*
 * Reads and writes string and boolean settings in one private SharedPreferences file, obtained on
 * each call from the Application held by ActivityManager.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.app.ActivityManager;

/**
 * SDK 配置的本地保存
 */
public class SpUtils {

    private static final String SP_NAME = "q1_sdk_config";

    private static SharedPreferences getSp() {
        // Requires ActivityManager.init to have run first, since getApplication returns null until
        // then.
        return ActivityManager.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return getSp().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getSp().getBoolean(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes in the background, so the new value can be read back at once but may not be
        // on disk yet.
        getSp().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
