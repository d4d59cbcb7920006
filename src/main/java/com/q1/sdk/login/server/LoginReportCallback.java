/*
 * Wraps a caller's login callback, sends a report event for each login outcome, and, except in
 * onStart, passes the outcome on to the wrapped callback. Binding flows are told apart from plain
 * logins by BindingError on failure and by LoginResult.isBinding on success, and each kind picks
 * its own bind or login event. A cancellation is passed on as an error, so the caller gets no
 * separate cancel signal.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志上报callback
 **/
public class LoginReportCallback implements LoginFunSDK.LoginCallback {

    protected final LoginFunSDK.LoginCallback loginCallback;

    public LoginReportCallback(LoginFunSDK.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 登录开始
     */
    public void onStart(PlatformConstants constants) {
        // Only the start is reported; the wrapped callback is not told.
        SDKReporterUtils.loginBegin(constants.getPlatformTag());
    }

    /**
     * 登录取消
     */
    public void onLoginCancel(LoginError error) {
        if (error instanceof BindingError) {
            SDKReporterUtils.bindCancel(
                    error.getConstants().getPlatformTag(),
                    error.getErrorCode(),
                    error.getZhTipMessage(),
                    error.getDevCode(),
                    error.getErrorMessage()
            );
        } else {
            SDKReporterUtils.loginCancel(
                    error.getConstants().getPlatformTag(),
                    error.getErrorCode(),
                    error.getZhTipMessage(),
                    error.getDevCode(),
                    error.getErrorMessage()
            );
        }
        // A cancel reaches the caller through the wrapped callback's onError. This skips this
        // class's onError, so no fail event is reported on top of the cancel event.
        loginCallback.onError(error);
    }

    /**
     * 登录成功
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        UserInfo userInfo = loginResult.getUserInfo();
        // A result without user info is filled from the user info saved by UserSpUtils before
        // reporting, so both the reported user id and the caller see it.
        if (userInfo == null) {
            userInfo = UserSpUtils.getUserInfo();
            loginResult.setUserInfo(userInfo);
        }
        if (loginResult.isBinding()) {
            SDKReporterUtils.bindSuc(loginResult.getConstants().getPlatformTag(), userInfo.getUserId());
        } else {
            SDKReporterUtils.login(userInfo.getUserId());
            SDKReporterUtils.loginSuc(loginResult.getConstants().getPlatformTag(), userInfo.getUserId());
            // Register success is reported in addition to login success only when the user info
            // marks the user as new with the value 1.
            if (loginResult.getUserInfo().getIsNewUser() == 1) {
                SDKReporterUtils.registerSuc(loginResult.getConstants().getPlatformTag(), userInfo.getUserId());
            }
            // 记录用户登录
            thinkingLogin(loginResult.getConstants());
        }
        this.loginCallback.onSuccess(loginResult);
    }

    /**
     * The logout is reported first, then onLogout notifies the wrapped callback.
     */
    public void logout(PlatformConstants constants) {
        SDKReporterUtils.logout(constants.getPlatformTag());
        this.onLogout();
    }

    /**
     * Tracks a login event whose loginType property is the platform's numeric code.
     */
    public void thinkingLogin(PlatformConstants constants) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", constants.getPlatformCode());
        SDKReporterUtils.track(FunctionConstants.LOGIN, constants, "login", params);
    }

    /**
     * 登录失败
     */
    @Override
    public void onError(LoginError error) {
        // Unlike a cancel, the caller is notified before the fail event is reported.
        this.loginCallback.onError(error);
        if (error instanceof BindingError) {
            SDKReporterUtils.bindFail(
                    error.getConstants().getPlatformTag(),
                    error.getErrorCode(),
                    error.getZhTipMessage(),
                    error.getDevCode(),
                    error.getErrorMessage()
            );
        } else {
            SDKReporterUtils.loginFail(
                    error.getConstants().getPlatformTag(),
                    error.getErrorCode(),
                    error.getZhTipMessage(),
                    error.getDevCode(),
                    error.getErrorMessage()
            );
        }
    }

    /**
     * 退出登录
     */
    @Override
    public void onLogout() {
        this.loginCallback.onLogout();
    }

    public LoginFunSDK.LoginCallback getLoginCallback() {
        return loginCallback;
    }

}
