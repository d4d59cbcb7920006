/*
 * Carries a platform's outcome to the login module: LoginParams on success, LoginError on failure.
 */
package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 第三方平台登录结果回调（平台 → 登录模块）
 */
public interface PlatformLoginCallback {
    void onSucceed(LoginParams loginParams);

    void onFailed(LoginError error);
}
