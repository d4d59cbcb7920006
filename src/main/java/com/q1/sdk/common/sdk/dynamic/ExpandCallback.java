/*
 * Receives dynamic call failures as CommonError, whose type carries the code.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.q1.sdk.common.error.CommonError;

/**
 * 动态调用结果回调
 */
public interface ExpandCallback
{
    void onError(CommonError error);
}
