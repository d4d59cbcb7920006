// Stand-in for the Adjust OAID plugin's com.adjust.sdk.oaid.AdjustOaid: whether Adjust reads the device's OAID.
package com.adjust.sdk.oaid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdjustOaid {
    private static final List<String> CALLS = new ArrayList<>();
    private static boolean readOaid;

    private AdjustOaid() {
    }

    public static synchronized void readOaid(Context context) {
        readOaid = true;
        CALLS.add("readOaid");
    }

    public static synchronized void doNotReadOaid() {
        readOaid = false;
        CALLS.add("doNotReadOaid");
    }

    public static synchronized boolean isReadingOaid() {
        return readOaid;
    }

    /** The calls received so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    public static synchronized void reset() {
        CALLS.clear();
        readOaid = false;
    }
}
