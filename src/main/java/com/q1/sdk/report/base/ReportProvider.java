package com.q1.sdk.report.base;

import com.q1.sdk.common.sdk.InitSDKProvider;

/**
 * 各模块与平台注册用的ContentProvider基类，在清单中声明后由系统在Application#onCreate之前创建
 */
public abstract class ReportProvider extends InitSDKProvider
{
}
