// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (an AAR). Nothing is sent: each event is
// recorded in events() as "logEvent <name> valueToSum=<v|null> {key=value, ...}" (parameters sorted by key), and a
// purchase as "logPurchase fb_mobile_purchase valueToSum=<amount> currency=<code> {...}".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final List<String> EVENTS = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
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

    private static void record(String event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    public void logEvent(String eventName) {
        record("logEvent " + eventName + " valueToSum=null {}");
    }

    public void logEvent(String eventName, Bundle parameters) {
        record("logEvent " + eventName + " valueToSum=null " + params(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record("logEvent " + eventName + " valueToSum=" + valueToSum + " " + params(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        record("logPurchase fb_mobile_purchase valueToSum=" + purchaseAmount + " currency=" + currency.getCurrencyCode()
                + " " + params(parameters));
    }

    /** The events logged so far, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void reset() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
