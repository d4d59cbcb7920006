/*
 * Base for login modules: adds to the common platform SDK a slot for the callback that login
 * outcomes are reported through.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * 登录模块
 **/
public abstract class LoginFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements LoginFunSDK, FunModule {

    protected LoginReportCallback loginCallback;

    /**
     * Each call replaces the previous callback rather than adding another one, and wraps it so
     * report events go out alongside it.
     */
    public void addLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = new LoginReportCallback(loginCallback);
    }

}
