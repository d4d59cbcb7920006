/*
 * Joins PlatformSDK, AdFunSDK and FunSDK into one contract for ad platform adapters.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

public interface AdPlatformFunIpm extends PlatformSDK, AdFunSDK, FunSDK {

}
