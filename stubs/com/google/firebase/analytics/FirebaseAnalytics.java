// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (an AAR on Google's repository). Nothing is
// sent: one shared instance records each event in events() as "<name> {key=value, ...}" (parameters sorted by key),
// keeps the consent and the default event parameters (null clears them), and records those calls too.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final List<String> EVENTS = new ArrayList<>();
    private static FirebaseAnalytics instance;

    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private Bundle defaultEventParameters;

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE,
        AD_USER_DATA,
        AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED,
        DENIED
    }

    public static class Event {
        public static final String PURCHASE = "purchase";
    }

    public static class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    private static String params(Bundle bundle) {
        Map<String, Object> sorted = new TreeMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sorted.put(key, bundle.get(key));
            }
        }
        return sorted.toString();
    }

    /**
     * Only the given parameters are recorded; the real SDK also adds the default event parameters
     * to each event and checks name and parameter limits.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (EVENTS) {
            EVENTS.add(name + " " + params(params));
        }
    }

    public synchronized void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
        synchronized (EVENTS) {
            EVENTS.add("setConsent " + consentSettings);
        }
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? null : new Bundle(parameters);
        synchronized (EVENTS) {
            EVENTS.add("setDefaultEventParameters " + (parameters == null ? "null" : params(parameters)));
        }
    }

    public synchronized Map<ConsentType, ConsentStatus> consent() {
        return new EnumMap<>(consent);
    }

    public synchronized Bundle defaultEventParameters() {
        return defaultEventParameters == null ? null : new Bundle(defaultEventParameters);
    }

    /** The events and settings calls so far, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void reset() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
        synchronized (FirebaseAnalytics.class) {
            instance = null;
        }
    }
}
