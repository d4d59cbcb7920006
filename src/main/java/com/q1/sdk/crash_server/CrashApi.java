package com.q1.sdk.crash_server;

/**
 * Contract for registering a listener that receives crash info as a string.
 */
public interface CrashApi {

    /**
     * 崩溃回调
     *
     * @param listener 回调
     */
    void addCrashCallback(OnCrashListener listener);
}
