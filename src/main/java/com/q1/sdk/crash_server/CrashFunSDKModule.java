/*
 * Abstract base that joins the CommonFunSDK plumbing with the FunModule and CrashApi contracts and
 * declares nothing of its own.
 */
package com.q1.sdk.crash_server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class CrashFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M>
        implements FunModule, CrashApi {

}
