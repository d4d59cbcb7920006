/*
 * Callback used when a stored session is refreshed instead of running a full login. A successful
 * refresh is reported and then handled like any login success. A failed refresh is reported, and
 * login restarts on the last recorded platform, or on Guest if there is no record.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

public class LastLoginCallback extends LoginReportCallback {

    /**
     * Used only in onError, to start a new login after the refresh fails.
     */
    private final LoginFun loginFun;

    public LastLoginCallback(LoginFunSDK.LoginCallback loginCallback, LoginFun loginFun) {
        super(loginCallback);
        this.loginFun = loginFun;
    }

    /**
     * Session 刷新后登录成功，可更新用户信息，获取登录结果
     *
     * @param loginResult 登录结果
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        // The refresh success is reported before super.onSuccess. The report therefore goes out
        // before the parent class handles the result.
        SDKReporterUtils.loginRefreshSuc(loginResult.getConstants().getPlatformTag(),
                UserSpUtils.getUserId());
        super.onSuccess(loginResult);
    }

    /**
     * Session刷新失败，重新走上次登录平台的登录流程，无记录时走游客登录
     *
     * @param loginError 错误信息
     */
    @Override
    public void onError(LoginError loginError) {
        // A BindingError is reported as a bind failure and any other error as a login failure. The
        // refresh failure below is reported in both cases.
        if (loginError instanceof BindingError) {
            SDKReporterUtils.bindFail(loginError.getConstants().getPlatformTag(),
                    loginError.getErrorCode(),
                    loginError.getZhTipMessage(),
                    loginError.getDevCode(),
                    loginError.getErrorMessage());
        } else {
            SDKReporterUtils.loginFail(loginError.getConstants().getPlatformTag(),
                    loginError.getErrorCode(),
                    loginError.getZhTipMessage(),
                    loginError.getDevCode(),
                    loginError.getErrorMessage());
        }
        SDKReporterUtils.loginRefreshFail(loginError.getConstants().getPlatformTag(),
                loginError.getErrorCode(),
                loginError.getZhTipMessage(),
                loginError.getDevCode(),
                loginError.getErrorMessage());

        // The stored platform value goes through oldPlatform2Platform. A Default result counts as
        // having no usable record, so login falls back to Guest.
        PlatformConstants constants =
                PlatformConstants.oldPlatform2Platform(UserSpUtils.lastLoginPlatform());
        if (constants != PlatformConstants.Default) {
            loginFun.login(constants);
        } else {
            loginFun.login(PlatformConstants.Guest);
        }
    }

    @Override
    public void onLogout() {
        // Forwards straight to the wrapped callback held by the parent class, with no reporting
        // here.
        loginCallback.onLogout();
    }
}
