package com.q1.sdk.cmp.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * @描述 CMP 平台统一封装
 */
public abstract class CmpFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements CmpFunSDK {
}
