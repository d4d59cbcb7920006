/*
 * Singleton that forwards login, logout and binding requests to the login module, which it fetches
 * from QModuleApi on each call, and picks the platform constant for the Google and Facebook
 * logins.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.module.api.QModuleApi;

/**
 * 登录对外接口，转发到登录模块 "/login/Server"
 */
public class SDKLoginApi {

    private static final SDKLoginApi INSTANCE = new SDKLoginApi();

    private SDKLoginApi() {
    }

    public static SDKLoginApi getInstance() {
        return INSTANCE;
    }

    private LoginFunSDK getLoginModule() {
        // Returns the module directly with no null check, so the login module must be integrated
        // before any of these methods is called.
        return QModuleApi.getModule("/login/Server");
    }

    /**
     * 自动登录：有 session 则刷新，否则游客登录
     */
    public void autoLogin() {
        getLoginModule().autoLogin();
    }

    public void guestLogin() {
        getLoginModule().guestLogin();
    }

    public void googleLogin() {
        getLoginModule().login(PlatformConstants.GOOGLE);
    }

    public void facebookLogin() {
        getLoginModule().login(PlatformConstants.Facebook);
    }

    public void logout(PlatformConstants platform) {
        getLoginModule().logout(platform);
    }

    /**
     * 清除本地数据并登出所有平台
     */
    public void logoutAll() {
        getLoginModule().logoutAll();
    }

    public void bindingThird(PlatformConstants platform) {
        getLoginModule().bindingThird(platform);
    }
}
