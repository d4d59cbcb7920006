package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.FunModule;

/**
 * 客服模块对外接口 ("/customer/Server")，平台能力通过 fundPlatformExt 获取
 */
public interface CustomerFunSDK extends FunModule {

}
