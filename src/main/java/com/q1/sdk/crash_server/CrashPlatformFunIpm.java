/*
 * Contract for a crash platform SDK that accepts OnCrashListener callbacks.
 */
package com.q1.sdk.crash_server;

import com.q1.sdk.common.sdk.PlatformSDK;

public interface CrashPlatformFunIpm extends PlatformSDK {

    /**
     * 崩溃回调
     *
     * @param callback 回调
     */
    void addCrashCallback(OnCrashListener callback);

}
