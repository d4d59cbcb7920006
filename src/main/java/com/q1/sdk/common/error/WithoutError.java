/*
 * InitError subclass whose code is always INIT_WITHOUT_ERROR's. It carries the caller's message
 * instead of the type's default.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 没有接入平台或平台参数错误
 */
public class WithoutError extends InitError {

    public WithoutError(String message, PlatformConstants platform, FunctionConstants fun) {
        super(message, CommonErrorMessage.INIT_WITHOUT_ERROR, platform, fun);
    }
}
