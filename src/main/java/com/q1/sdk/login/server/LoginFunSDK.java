/*
 * Public login interface behind the "/login/Server" route, covering platform login and logout,
 * guest and auto login, binding, cancellation and session refresh; outcomes reach the game through
 * the nested LoginCallback.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 登录模块接口（"/login/Server"）
 */
public interface LoginFunSDK extends FunModule {

    void login(PlatformConstants p);

    void logout(PlatformConstants p);

    void logoutAll();

    void autoLogin();

    void guestLogin();

    void bindingThird(PlatformConstants p);

    void bcBinding(LoginParams loginParams);

    void unBinding(PlatformConstants p);

    void loginCancel(LoginError loginError);

    /**
     * Takes its own callback for the refresh result instead of using one registered earlier.
     */
    void refreshSession(LoginCallback loginCallback);

    /**
     * 登录结果回调
     */
    interface LoginCallback {
        void onSuccess(LoginResult loginResult);

        void onError(LoginError error);

        void onLogout();
    }
}
