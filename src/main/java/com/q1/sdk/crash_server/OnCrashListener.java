/*
 * Callback that receives a crash's information as one string.
 */
package com.q1.sdk.crash_server;

public interface OnCrashListener {
    void onCrash(String crashInfo);
}
