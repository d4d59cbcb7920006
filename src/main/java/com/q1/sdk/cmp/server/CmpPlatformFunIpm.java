package com.q1.sdk.cmp.server;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

/**
 * The single type a CMP platform class implements, joining PlatformSDK, CmpFunSDK and FunSDK.
 */
public interface CmpPlatformFunIpm extends PlatformSDK, CmpFunSDK, FunSDK {

}
