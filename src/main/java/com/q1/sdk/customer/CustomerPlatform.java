/*
 * Customer-service platform type joining FunSDK and PlatformSDK, with no members of its own.
 */
package com.q1.sdk.customer;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

public interface CustomerPlatform extends FunSDK, PlatformSDK {

}
