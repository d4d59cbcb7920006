// Stand-in for the AIHelp customer-service SDK's entry point (net.aihelp.init.AIHelpSupport), an outside service.
// It keeps every call with its values (init arguments, language, user info, push token, shown entrance, log settings)
// where a run or test reads them, and answers its callbacks from what it was given.
package net.aihelp.init;

import android.content.Context;
import android.text.TextUtils;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AIHelpSupport {
    private static final List<String> CALLS = new ArrayList<>();
    /** Outcome of the last init: null until init is called. */
    private static Boolean initResult;
    private static String initMessage;

    private AIHelpSupport() {
    }

    /** Every call so far, oldest first, as "method values". */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    private static void record(String call) {
        synchronized (CALLS) {
            CALLS.add(call);
        }
    }

    public static void enableLogging(boolean enable) {
        record("enableLogging " + enable);
    }

    public static void additionalSupportFor(PublishCountryOrRegion countryOrRegion) {
        record("additionalSupportFor " + countryOrRegion);
    }

    /** Succeeds when the context and the app key, domain and app id are all given. */
    public static void init(Context context, String appKey, String domain, String appId, String language) {
        record("init appKey=" + appKey + " domain=" + domain + " appId=" + appId + " language=" + language);
        initResult = context != null && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        initMessage = initResult ? "init " + appId + "@" + domain : "missing init parameters";
    }

    /** Answers at once when init has already been called, as init is over by then. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        record("setOnAIHelpInitializedCallback");
        if (initResult != null && callback != null) {
            callback.onAIHelpInitialized(initResult, initMessage);
        }
    }

    public static void updateSDKLanguage(String language) {
        record("updateSDKLanguage " + language);
    }

    public static void updateUserInfo(UserConfig userConfig) {
        record("updateUserInfo " + userConfig);
    }

    public static void setUploadLogPath(String path) {
        record("setUploadLogPath " + path);
    }

    /** No network check can run here: the result names the host and says so. */
    public static void setNetworkCheckHostAddress(String address, OnNetworkCheckResultCallback callback) {
        record("setNetworkCheckHostAddress " + address);
        if (callback != null) {
            callback.onNetworkCheckResult("network check " + address + ": not available");
        }
    }

    public static String getSDKVersion() {
        record("getSDKVersion");
        return "stand-in";
    }

    /** No message ever arrives here, so the count is 0. */
    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        record("startUnreadMessageCountPolling");
        if (callback != null) {
            callback.onMessageCountArrived(0);
        }
    }

    public static void show(ApiConfig apiConfig) {
        record("show entranceId=" + apiConfig.getEntranceId() + " welcomeMessage=" + apiConfig.getWelcomeMessage());
    }

    public static void show(String entranceId) {
        record("show entranceId=" + entranceId);
    }

    public static void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        record("setPushTokenAndPlatform " + pushToken + " " + platform);
    }
}
