package com.q1.sdk.common.config;

/**
 * 功能模块配置，由接入方通过 CommonConfigBuilder.addFunctionConfig 传给对应模块
 */
public interface FunctionConfig {

    /**
     * @return 模块读取的配置数据
     */
    <T> T getFunData();
}
