// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (an AAR on Google's repository). It mediates
// through one adapter, Google's own network, which is ready once initialize() ran; keeps the request configuration;
// opens the ad inspector only when test device ids are set. Listeners are answered on the main thread, as the real
// SDK does. Every call is recorded in calls().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobileAds {
    /** The one adapter: ads are served by Google's own network. */
    private static final String ADAPTER_NAME = "com.google.android.gms.ads.MobileAds";

    private static final List<String> CALLS = new ArrayList<>();
    private static boolean initialized;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        synchronized (MobileAds.class) {
            CALLS.add("initialize");
            initialized = true;
        }
        final InitializationStatus status = getInitializationStatus();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    /** The adapter states now: not ready until initialize() ran. */
    public static InitializationStatus getInitializationStatus() {
        final boolean ready;
        synchronized (MobileAds.class) {
            ready = initialized;
        }
        AdapterStatus adapterStatus = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return ready ? State.READY : State.NOT_READY;
            }

            @Override
            public String getDescription() {
                return ready ? "Ready" : "Initialization has not started";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final Map<String, AdapterStatus> map = new LinkedHashMap<>();
        map.put(ADAPTER_NAME, adapterStatus);
        return () -> Collections.unmodifiableMap(map);
    }

    /**
     * The inspector opens on a test device only (one whose id was given to setRequestConfiguration); it has no screen
     * here, so it closes at once and the listener hears null. Otherwise the listener hears why it could not open.
     */
    public static void openAdInspector(Context context, final OnAdInspectorClosedListener listener) {
        final boolean testMode;
        synchronized (MobileAds.class) {
            testMode = !requestConfiguration.getTestDeviceIds().isEmpty();
            CALLS.add("openAdInspector " + (testMode ? "opened" : "not in test mode"));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdInspectorClosed(testMode ? null : new AdInspectorError(AdInspectorError.ERROR_CODE_NOT_IN_TEST_MODE,
                    "Ad inspector cannot be opened because the device is not in test mode."));
        });
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
        CALLS.add("setRequestConfiguration testDeviceIds=" + configuration.getTestDeviceIds());
    }

    /** The calls received so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static synchronized void reset() {
        CALLS.clear();
        initialized = false;
        requestConfiguration = new RequestConfiguration.Builder().build();
    }
}
