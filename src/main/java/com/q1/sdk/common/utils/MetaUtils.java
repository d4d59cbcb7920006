/*
 * Reads SDK keys from the application's manifest meta-data through the package manager on every
 * call, without caching. get returns the raw value, and getString turns it into text with "" for
 * missing keys. pid accepts either an integer or numeric text.
 */
package com.q1.sdk.common.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.q1.common.app.ActivityManager;

/**
 * 读取 AndroidManifest.xml 中的 meta-data
 */
public class MetaUtils {

    private static Object get(String key) {
        Application application = ActivityManager.getInstance().getApplication();
        try {
            // A missing meta-data bundle and a missing key both yield null, which the callers
            // treat as not configured.
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 数字的值读出来是 Integer，统一转成字符串，没有配置返回 ""
     */
    private static String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String appId() {
        return getString("Q1_APPID");
    }

    public static String appKey() {
        return getString("Q1_APPKEY");
    }

    public static String payKey() {
        return getString("Q1_PAY_KEY");
    }

    /**
     * 没有配置返回 0
     */
    public static int pid() {
        Object value = get("Q1_PID");
        // Numeric manifest values arrive as Integer and are returned directly. Anything else goes
        // through StringUtil.stringToInt as text.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return StringUtil.stringToInt(value == null ? null : String.valueOf(value));
    }

    public static String radid() {
        return getString("Q1_RADID");
    }

    public static String rsid() {
        return getString("Q1_RSID");
    }

    public static String adjustAppToken() {
        return getString("Q1_ADJUST_APP_TOKEN");
    }

    /**
     * SDK 后台地址，以 "/" 结尾
     */
    public static String serverHost() {
        return getString("Q1_SERVER_HOST");
    }
}
