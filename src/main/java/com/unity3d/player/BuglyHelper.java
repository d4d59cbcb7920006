/*
 * Every method has an empty body. The void methods do nothing, and the three String methods return
 * an empty string whatever key or JSON they get, including null. Callers therefore receive no
 * configuration or metadata here, and no crash-reporting setup, logging or user details take
 * effect.
 */
package com.unity3d.player;

import com.alibaba.fastjson.JSONObject;

public class BuglyHelper {
    private static final String bugly_TAG = "BuglyTag";


    public static void SetBuglySetting(final JSONObject jsonObject) {

    }

    public static String GetBuglyConfig(final JSONObject jsonObject) {

        return "";
    }

    public static void DoBuglyMethod(final JSONObject jsonObject) {

    }


    public static String getMetaDataFromApplication(String key) {

        return "";
    }

    public static String getMetaDataFromActivity(String key) {

        return "";
    }

    public static void SetDeviceId(final String deviceId) {

    }

    public static void SetDeviceModel(final String deviceModel) {

    }

    public static void SetUserId(final String userId) {

    }

    public static void BuglyLog(final int logLevel, final String data) {

    }

    public static void InitBuglyByUnity(String appId) {

    }

    public static void InitBugly() {

    }

    public static void OnDestroy() {

    }

}
