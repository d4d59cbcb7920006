package com.q1.sdk.expand.server;

import com.q1.sdk.common.sdk.FunModule;

/**
 * 扩展模块对外接口 ("/expand/Server")
 */
public interface ExpandFunSDK extends FunModule {

}
