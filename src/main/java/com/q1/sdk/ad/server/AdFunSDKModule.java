package com.q1.sdk.ad.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * @描述 广告平台统一封装
 */
public abstract  class AdFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements AdFunSDK {
}
