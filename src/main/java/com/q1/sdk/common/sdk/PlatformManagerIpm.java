/*
 * Per-module manager contract: initialise platforms from the config, then look up each platform's
 * SDK by constant.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 平台管理器接口
 */
public interface PlatformManagerIpm<SDK extends FunSDK>
{
    void initPlatform(CommonConfig config, Application application);

    SDK findSDK(PlatformConstants platform);
}
