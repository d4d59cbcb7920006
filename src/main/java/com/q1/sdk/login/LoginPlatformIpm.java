/*
 * Contract for a third-party login platform: start login, log out, and accept the callback its
 * results go to.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 登录平台接口
 */
public interface LoginPlatformIpm extends PlatformSDK, FunSDK {
    void login();

    void logout();

    void initListener(PlatformLoginCallback listener);
}
