/*
 * Base manager for login platforms, adding the hook that installs the platform-to-module login
 * callback.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 登录平台管理抽象类
 */
public abstract class LoginFunPlatformManagerImp extends CommPlatformManager<LoginPlatformIpm> {

    public abstract void setLoginCallback(PlatformLoginCallback listener);
}
