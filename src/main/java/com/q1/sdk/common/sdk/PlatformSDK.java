/*
 * A dynamically callable platform that also reports which PlatformConstants it represents.
 */
package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 平台接口
 */
public interface PlatformSDK extends DynamicApi
{
    PlatformConstants getPlatform();
}
