/*
 * Delivers success and error to the wrapped callback on the main thread, each preceded by a toast
 * showing the result message or the bracketed error code and tip. A null wrapped callback is
 * tolerated, and the toast still shows. Logout is passed on directly on the calling thread, with
 * no toast.
 */
package com.q1.sdk.login.server.callback;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 登录回调管理
 * <p>
 * 在主线程提示结果并转发给LoginCallback
 **/
public class ComLoginCallback implements LoginFunSDK.LoginCallback {

    /**
     * Bound to the main looper, so the posted lambdas run on the UI thread whatever thread reports
     * the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoginFunSDK.LoginCallback loginCallback;

    public ComLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handler.post(() -> {
            ToastUtils.showTips(loginResult.getMessage());
            if (loginResult.isBinding()) {
                if (null != loginCallback) {
                    loginCallback.onSuccess(loginResult);
                }
            } else {
                if (null != loginCallback) {
                    loginCallback.onSuccess(loginResult);
                }
            }
        });
    }

    @Override
    public void onError(LoginError error) {
        handler.post(() -> {
            // For example, error code 5 with tip "x" shows "[5]x".
            ToastUtils.showTips("[" + error.getErrorCode() + "]" + error.getTipMessage());
            LoginResult result = new LoginResult(error.getConstants());
            result.setResult(error.getErrorCode());
            result.setLoginType(error.getConstants().getPlatformCode());
            result.setMessage(error.getErrorMessage());
            // binding
            if (error instanceof BindingError) {
                if (null != loginCallback) {
                    loginCallback.onError(error);
                }
            } else {
                if (null != loginCallback) {
                    loginCallback.onError(error);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    @Override
    public void onLogout() {
        // Unlike success and error, this runs on the caller's thread.
        if (null != loginCallback) {
            loginCallback.onLogout();
        }
    }

}
