package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;

/**
 * 模块与平台的通用接口：随配置初始化，并跟随Activity生命周期
 */
public interface FunSDK extends LifecycleInterface
{
    /**
     * 应用启动时用配置初始化
     */
    void appInit(CommonConfig config, Application application);
}
