/*
 * Receives the results of a platform login and turns them into server requests or final results on
 * a LoginReportCallback. A success either logs out, logs in as guest, completes a bind or logs in
 * with third-party credentials. A failure is tracked, converted to a binding error while binding,
 * and sent as either a cancel or an error. Subclasses own the binding flag through updateBinding
 * and isBinding.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调
 */
public abstract class PlatformLoginCallbackExecution implements PlatformLoginCallback {
    private static final String TAG = PlatformLoginCallbackExecution.class.getSimpleName();
    private final LoginReportCallback loginCallback;

    public PlatformLoginCallbackExecution(LoginReportCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 登录成功回调
     *
     * @param loginParams 登录参数
     */
    @Override
    public void onSucceed(LoginParams loginParams) {
        LogUtils.w(TAG + "第三方登录成功，onSucceed(), 第三方平台: " + loginParams.getConstants()
                .getOldPlatformTag());
        // Only LOGOUT is handled separately, and every other result type goes to login.
        switch (loginParams.getLoginResultType()) {
            case LOGOUT:
                logout(loginParams);
                break;
            default:
                login(loginParams);
                break;
        }
    }

    private void logout(LoginParams loginParams) {
        loginCallback.logout(loginParams.getConstants());
    }

    private void login(LoginParams loginParams) {
        // Guest is checked before the binding flag, so a guest result is never treated as a bind
        // and the flag is left unchanged.
        if (loginParams.getConstants() == PlatformConstants.Guest) {
            RequestHelper.guestLogin(loginCallback);
        } else {
            if (isBinding()) {
                // When isNotBcBinding is true, no server request is made. A success result is
                // built from the locally stored session and user info. In both branches the flag
                // is cleared before the callback runs.
                if (loginParams.isNotBcBinding()) {
                    updateBinding(false);
                    String message = TextManager
                            .getTextByResId(com.q1.sdk.common.R.string.bind_success);
                    LoginResult loginResult =
                            new LoginResult(loginParams.getConstants());
                    loginResult.setSession(UserSpUtils.getSession());
                    loginResult.setLoginType(loginParams.getConstants().getPlatformCode());
                    UserInfo userInfo = UserSpUtils.getUserInfo();
                    // The stored openInfo is parsed as JSON and "usertypelist" is set to the
                    // platform's openInfo. If parsing fails, the trace is printed and the user
                    // info keeps its old openInfo.
                    try {
                        //记录绑定类型
                        JSONObject jsonObject = new JSONObject(userInfo.getOpenInfo());
                        jsonObject.put("usertypelist", loginParams.getOpenInfo());
                        userInfo.setOpenInfo(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loginResult.setUserInfo(userInfo);
                    loginResult.setMessage(message);
                    loginResult.setBinding(true);
                    // Result "0" is set with the binding flag true.
                    loginResult.setResult("0");
                    loginCallback.onSuccess(loginResult);
                } else {
                    updateBinding(false);
                    // The bind request carries the platform credentials, and its response goes to
                    // the same loginCallback.
                    RequestHelper
                            .binding(loginParams.getOpenAppId(), loginParams.getToken(),
                                    loginParams.getUserId(), loginParams.getExt(),
                                    loginParams.getConstants(),
                                    loginCallback);
                }
            } else {
                // The success is tracked with the old platform tag before the third-party login
                // request is sent.
                SDKReporterUtils
                        .track(FunctionConstants.LOGIN,
                                loginParams.getConstants(),
                                "q1_login_suc",
                                ParamsHelper.createParams("platform", loginParams.getConstants()
                                        .getOldPlatformTag()));
                RequestHelper.thirdLogin(loginParams.getOpenAppId(), loginParams.getToken(),
                        loginParams.getConstants(), loginParams.getUserId(), loginParams.getExt(),
                        loginParams.getOpenInfo(), loginCallback);
            }
        }

    }

    /**
     * 登录失败回调
     *
     * @param error 错误
     */
    @Override
    public void onFailed(LoginError error) {
        // Every failure is tracked with fixed properties before any binding conversion.
        SDKReporterUtils.track(FunctionConstants.LOGIN, error.getConstants(),
          "q1_login_fail", ParamsHelper.getPropertiesMap("login failed",-1));
        LogUtils.w(TAG + "登录失败，onFailed(), errorMsg: " + error.getErrorMessage()
                + ", errorCode: " + error.getErrorCode());
        // While binding, the flag is cleared and the error is wrapped as a BindingError. A cancel
        // type is mapped to its bind-cancel form and a fail type to its bind-fail form. The second
        // check reads the possibly mapped type.
        if (isBinding()) {
            updateBinding(false);
            LoginError bindingError = new BindingError(error);
            if (LoginErrorType.isCancel(bindingError.getLoginErrorType())) {
                bindingError.setLoginErrorType(LoginErrorType.getBindCancel(bindingError
                        .getLoginErrorType()));
            }
            if (LoginErrorType.isFail(bindingError.getLoginErrorType())) {
                bindingError.setLoginErrorType(LoginErrorType.getBindFail(bindingError
                        .getLoginErrorType()));
            }
            error = bindingError;
        }
        // Cancel types go to onLoginCancel and everything else goes to onError. For a bind, this
        // uses the mapped type.
        if (LoginErrorType.isCancel(error.getLoginErrorType())) {
            loginCallback.onLoginCancel(error);
        } else {
            loginCallback.onError(error);
        }
    }

    /**
     * login calls this with false in both binding branches, and onFailed calls it with false when
     * binding.
     */
    public abstract void updateBinding(boolean binding);

    public abstract boolean isBinding();
}
