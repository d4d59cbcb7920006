/*
 * Provides device and runtime values through static calls. It returns a random UUID created once
 * and stored in SpUtils, and an advertising id that another thread sets. The environment is read
 * from CommonConfig.
 */
package com.q1.sdk.common.config;

import android.text.TextUtils;

import com.q1.common.util.SpUtils;

import java.util.UUID;

/**
 * 设备及运行参数
 */
public class AppParameter {

    private static final String SP_KEY_UUID = "device_uuid";

    /**
     * 设备唯一标识，首次生成后保存在本地
     */
    public static synchronized String uuid() {
        // Synchronized so that two first callers cannot each create and store a different UUID. An
        // empty stored value is treated as missing.
        String uuid = SpUtils.getString(SP_KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtils.putString(SP_KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 当前系统不再允许读取 IMEI
     */
    public static String getImei() {
        return "";
    }

    private static volatile String sGoogleId = "";

    /**
     * 设备的 Google 广告 id：应用启动时由 Play 服务在工作线程读取，读到之前为空
     */
    public static String getGoogleId() {
        return sGoogleId;
    }

    public static void setGoogleId(String googleId) {
        // A null id is ignored, so sGoogleId keeps its last value and getGoogleId never returns
        // null.
        if (googleId != null) {
            sGoogleId = googleId;
        }
    }

    public static int getEnvironment() {
        return CommonConfig.getEnvironment();
    }
}
