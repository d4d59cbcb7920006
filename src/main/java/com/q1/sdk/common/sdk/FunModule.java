package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 功能模块接口
 */
public interface FunModule
{
    /**
     * 所有模块appInit之后调用
     */
    void init();

    /**
     * 获取模块中某个平台的扩展，没有该平台返回null
     */
    <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform);
}
