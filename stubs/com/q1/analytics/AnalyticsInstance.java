// Stand-in for the outside analytics service behind the THINKING_SDK and THINKING_GAME report targets
// (one project instance per app id): keeps events, user properties (set, setOnce, add), super
// properties and the account id from login; the distinct id is a random id kept once per device.
package com.q1.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class AnalyticsInstance {

    private static final Map<String, AnalyticsInstance> INSTANCES = new HashMap<>();
    private static final List<String> RECEIVED = new ArrayList<>();

    private final Context context;
    private final String appId;
    private final JSONObject userProperties = new JSONObject();
    private JSONObject superProperties = new JSONObject();
    private String accountId = "";

    private AnalyticsInstance(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public static synchronized AnalyticsInstance sharedInstance(Context context, String appId) {
        AnalyticsInstance instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new AnalyticsInstance(context, appId);
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    /** What every instance received, one line per call: "appId call json". */
    public static synchronized List<String> received() {
        return new ArrayList<>(RECEIVED);
    }

    private static synchronized void record(String line) {
        RECEIVED.add(line);
    }

    /**
     * Tracked events are only appended to the in-process list that received() returns, with the
     * super properties merged in and the event's own properties winning on a clash. Nothing is
     * uploaded anywhere, unlike a real analytics service, which sends tracked events to its
     * server.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject event;
        synchronized (this) {
            event = copy(superProperties);
            merge(event, properties);
        }
        record(appId + " track " + eventName + " " + event);
    }

    public synchronized void userSet(JSONObject properties) {
        merge(userProperties, properties);
        record(appId + " user_set " + properties);
    }

    public synchronized void userSetOnce(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                put(userProperties, key, properties.opt(key));
            }
        }
        record(appId + " user_setOnce " + properties);
    }

    public synchronized void userAdd(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = properties.opt(key);
            if (!(value instanceof Number)) {
                continue;
            }
            Object old = userProperties.opt(key);
            Number sum;
            if (old instanceof Number) {
                Number a = (Number) old;
                Number b = (Number) value;
                boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
                sum = whole ? (Number) (a.longValue() + b.longValue()) : (Number) (a.doubleValue() + b.doubleValue());
            } else {
                sum = (Number) value;
            }
            put(userProperties, key, sum);
        }
        record(appId + " user_add " + properties);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
        record(appId + " super_set " + properties);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
        record(appId + " super_clear {}");
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId == null ? "" : accountId;
        record(appId + " login " + this.accountId);
    }

    public String getDistinctId() {
        return getDeviceId();
    }

    public String getDeviceId() {
        SharedPreferences sp = context.getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
        synchronized (AnalyticsInstance.class) {
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).commit();
            }
            return id;
        }
    }

    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        put(preset, "device_id", getDeviceId());
        put(preset, "os", "Android");
        put(preset, "os_version", Build.VERSION.RELEASE);
        put(preset, "manufacturer", Build.MANUFACTURER);
        put(preset, "device_model", Build.MODEL);
        put(preset, "screen_width", dm.widthPixels);
        put(preset, "screen_height", dm.heightPixels);
        put(preset, "bundle_id", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put(preset, "app_version", info.versionName);
        } catch (Exception e) {
            put(preset, "app_version", "");
        }
        put(preset, "system_language", Locale.getDefault().getLanguage());
        put(preset, "zone_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0);
        return preset;
    }

    /** The user properties this project holds (read by runs and tests). */
    public synchronized JSONObject getUserProperties() {
        return copy(userProperties);
    }

    /** The super properties this project holds (read by runs and tests). */
    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties);
    }

    /** The account id set by login (read by runs and tests). */
    public synchronized String getAccountId() {
        return accountId;
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject copy = new JSONObject();
        merge(copy, source);
        return copy;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(into, key, from.opt(key));
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
