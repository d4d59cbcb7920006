// Stand-in for the Adjust SDK's com.adjust.sdk.Adjust (an AAR). Nothing is sent anywhere: each call is recorded in
// calls() ("onCreate <config>", "trackEvent <event>", "onResume", ...) and the session callback parameters are kept.
// No backend answers, so there is no adid and the attribution is empty; the Google advertising id is read through
// Play services' AdvertisingIdClient on a worker thread, as the real SDK does.
package com.adjust.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {
    private static final List<String> CALLS = new ArrayList<>();
    private static final Map<String, String> SESSION_CALLBACK_PARAMETERS = new LinkedHashMap<>();

    private Adjust() {
    }

    private static synchronized void record(String call) {
        CALLS.add(call);
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        record("onCreate " + adjustConfig + " sessionCallbackParams=" + sessionCallbackParameters());
    }

    public static void getGoogleAdId(final Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        record("getGoogleAdId");
        new Thread(() -> {
            String id = null;
            try {
                id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception ignore) {
                // not available: the listener hears null
            }
            onDeviceIdsRead.onGoogleAdIdRead(id);
        }).start();
    }

    public static void addSessionCallbackParameter(String key, String value) {
        synchronized (Adjust.class) {
            SESSION_CALLBACK_PARAMETERS.put(key, value);
        }
        record("addSessionCallbackParameter " + key + "=" + value);
    }

    public static void removeSessionCallbackParameter(String key) {
        synchronized (Adjust.class) {
            SESSION_CALLBACK_PARAMETERS.remove(key);
        }
        record("removeSessionCallbackParameter " + key);
    }

    /** No backend has answered a session, so there is no adid yet. */
    public static String getAdid() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        record("trackEvent " + event);
    }

    public static void onResume() {
        record("onResume");
    }

    public static void onPause() {
        record("onPause");
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        record("trackAdRevenue " + adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        record("trackThirdPartySharing " + thirdPartySharing);
    }

    /** No attribution has arrived: an empty one. */
    public static AdjustAttribution getAttribution() {
        return new AdjustAttribution();
    }

    public static void setPushToken(String token, Context context) {
        record("setPushToken " + token);
    }

    /** The calls received so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static synchronized Map<String, String> sessionCallbackParameters() {
        return new LinkedHashMap<>(SESSION_CALLBACK_PARAMETERS);
    }

    public static synchronized void reset() {
        CALLS.clear();
        SESSION_CALLBACK_PARAMETERS.clear();
    }
}
