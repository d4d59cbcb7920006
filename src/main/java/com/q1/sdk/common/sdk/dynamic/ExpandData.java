/*
 * Read-only holder of a dynamic call's target. fun and platform map to constants through
 * FunctionConstants.findTagByFun and PlatformConstants.platformTag2Platform.
 */
package com.q1.sdk.common.sdk.dynamic;

/**
 * 动态调用参数，由json解析：{"fun":"模块标签","platform":"平台标签","method":"方法名"}
 */
public class ExpandData
{
    private String fun;
    private String platform;
    private String method;

    public String getFun()
    {
        return fun;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getMethod()
    {
        return method;
    }
}
