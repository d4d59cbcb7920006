/*
 * Implements the login module's operations. It looks up each platform's implementation through the
 * manager and delegates to it. Server calls go through RequestHelper, and outcomes go to the
 * shared loginCallback. Plain login and third-party binding both start the platform's own login.
 * bindingThird sets isBinding first so the later result can be treated as a bind. autoLogin
 * refreshes the session when a refresh token is stored and otherwise logs in as guest, with
 * LastLoginCallback handling a failed refresh.
 */
package com.q1.sdk.login;

import android.text.TextUtils;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1SpUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 登录实现抽象类
 */
public abstract class LoginFun<S extends LoginPlatformIpm, M extends CommPlatformManager<S>>
        extends LoginFunSDKModule<S, M> {

    /**
     * 打印之用
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * bindingThird sets this to true, and no method in this class sets it back to false.
     */
    protected boolean isBinding = false;

    @Override
    public void bcBinding(LoginParams loginParams) {
        RequestHelper.binding(loginParams.getOpenAppId(), loginParams.getToken(),
                loginParams.getUserId(), loginParams.getExt(), loginParams.getConstants(),
                loginCallback);
    }

    @Override
    public void unBinding(PlatformConstants p) {
        RequestHelper.unBinding(p, loginCallback);
    }

    /**
     * 登录注册或新创建账号，打开第三方账号登录或Q1登录
     */
    @Override
    public void login(PlatformConstants p) {
        // The app key is checked first. If it is empty, error "1005" is reported and the method
        // returns before any platform lookup or onStart.
        if (TextUtils.isEmpty(MetaUtils.appKey())) {
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1005",
                    "Q1_APPKEY为空，请检查AndroidManifest.xml中是否配置Q1_APPKEY",
                    LoginErrorType.Q1_APPKEY_CONFIG_EMPTY));
            return;
        }
        // A null result means no module for that platform is registered. It is reported as error
        // "1004" and onStart is not called.
        LoginPlatformIpm login = manager.findSDK(p);
        if (login != null) {
            // onStart is called before the platform login, so the start event precedes any result
            // the platform delivers.
            loginCallback.onStart(p);
            // 登录之后再回调 onSuccess()
            login.login();
        } else {
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1004",
                    "没有找到对应的冰川登陆模块，请检查是否已经集成",
                    LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void logout(PlatformConstants p) {
        LoginPlatformIpm login = manager.findSDK(p);
        if (login != null) {
            login.logout();
        }
        // The stored login-platform record is removed even when findSDK returned null and no
        // platform logout ran.
        UserSpUtils.removeLatestLoginPlatform();
    }

    @Override
    public void bindingThird(PlatformConstants p) {
        // The flag is set before the platform login starts, so the result that comes back can be
        // handled as a bind.
        isBinding = true;
        SDKReporterUtils.track(FunctionConstants.LOGIN, p, "q1_bing_called",
                ParamsHelper.createParams("platform", p.getPlatformTag()));
        SDKReporterUtils.bindBegin(p.getPlatformTag());
        LoginPlatformIpm login = manager.findSDK(p);
        if (login != null) {
            // 登录之后再回调 onSuccess()
            login.login();
        } else {
            // Same "1004" case as in login, but sent as a BindingError so the caller can tell it
            // came from binding.
            loginCallback.getLoginCallback().onError(new BindingError(PlatformConstants.BC, "1004",
                    "没有找到对应的冰川登陆模块，请检查是否已经集成",
                    LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    /**
     * 清除本地数据并登出所有平台
     */
    @Override
    public void logoutAll() {
        // Local stored data is cleared first. Then every platform the manager knows is logged out,
        // and one logout report is sent for each.
        Q1SpUtils.clear();
        for (LoginPlatformIpm platform : manager.getAllPlatform()) {
            platform.logout();
            SDKReporterUtils.logout(platform.getPlatform().getPlatformTag());
        }
    }

    @Override
    public void autoLogin() {
        sessionAutoLogin();
    }

    @Override
    public void guestLogin() {
        login(PlatformConstants.Guest);
    }

    @Override
    public void loginCancel(LoginError loginError) {
        loginCallback.onLoginCancel(loginError);
    }

    @Override
    public void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        // A LoginReportCallback is passed on as is. Any other callback is wrapped so that refresh
        // results still get reported.
        if (loginCallback instanceof LoginReportCallback) {
            RequestHelper.refreshSession(((LoginReportCallback) loginCallback));
        } else {
            RequestHelper.refreshSession(new LoginReportCallback(loginCallback));
        }
    }

    /**
     * <p>
     * 免登录 检查Session
     * <p>
     * 刷新Session 成功表示可以跳过登录流程
     */
    protected void sessionAutoLogin() {
        // TextUtils.isEmpty is true for null as well as "". With no refresh token there is nothing
        // to refresh, so guest login runs.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            // 没有就走游客登录
            guestLogin();
        } else {
            // LastLoginCallback receives the caller's raw callback and this instance, so that on
            // failure it can call login again.
            refreshSession(new LastLoginCallback(loginCallback.getLoginCallback(), this));
        }
    }
}
