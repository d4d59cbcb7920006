/*
 * Single entry point for a dynamic call; errors come back through the callback.
 */
package com.q1.sdk.common.sdk.dynamic;

/**
 * 动态调用接口
 */
public interface DynamicApi
{
    void requestApi(ExpandData info, ExpandCallback callback);
}
