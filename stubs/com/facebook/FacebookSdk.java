// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (an AAR). The real SDK initialises itself from its own
// content provider at process start, so isInitialized() is true unless a test sets it otherwise; the debug switches
// are kept and recorded in calls().
package com.facebook;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FacebookSdk {
    private static final List<String> CALLS = new ArrayList<>();
    private static final Set<LoggingBehavior> LOGGING_BEHAVIORS = new LinkedHashSet<>();
    private static boolean initialized = true;
    private static boolean debugEnabled;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setInitialized(boolean value) {
        initialized = value;
    }

    public static synchronized void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        CALLS.add("setIsDebugEnabled " + enabled);
    }

    public static synchronized boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static synchronized void addLoggingBehavior(LoggingBehavior behavior) {
        LOGGING_BEHAVIORS.add(behavior);
        CALLS.add("addLoggingBehavior " + behavior);
    }

    /** The calls received so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static synchronized void reset() {
        CALLS.clear();
        LOGGING_BEHAVIORS.clear();
        initialized = true;
        debugEnabled = false;
    }
}
