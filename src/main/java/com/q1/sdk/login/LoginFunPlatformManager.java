/*
 * Singleton manager for the login module's third-party platforms. It supplies the list of
 * supported platforms, the init callback, the function constant and a name template to its base
 * manager. setLoginCallback walks the list and gives one listener to every platform whose
 * implementation findSDK returns.
 */
package com.q1.sdk.login;

import android.util.Log;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.report.ReportInitCallback;

/**
 * 登录模块第三方管理类
 */
public class LoginFunPlatformManager extends LoginFunPlatformManagerImp {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Order of platforms visited by setLoginCallback.
     */
    private static final PlatformConstants[] sLoginPlatform = {
            PlatformConstants.GOOGLE,
            PlatformConstants.Facebook,
            PlatformConstants.Huawei,
            PlatformConstants.Amazon,
            PlatformConstants.Guest,
            PlatformConstants.Twitter
    };
    /**
     * 登录模块包名路径
     */
    private static final String LOGIN_PKG_PATH = "com.q1.sdk.platform.%s.%sSDK";

    /**
     * Private, so getInstance is the only way to get the instance.
     */
    private LoginFunPlatformManager() {
    }

    public static LoginFunPlatformManager getInstance() {
        return LoginFunPlatformManagerHandler.LOGIN_FUN_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sLoginPlatform;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.LOGIN;
    }

    /**
     * 设置登录回调
     *
     * @param listener 第三方登录回调
     */
    @Override
    public void setLoginCallback(PlatformLoginCallback listener) {
        for (PlatformConstants p : sLoginPlatform) {
            LoginPlatformIpm loginInstance = findSDK(p);
            // A platform without an implementation is logged and skipped. The remaining platforms
            // still receive the listener.
            if (loginInstance != null) {
                loginInstance.initListener(listener);
            } else {
                Log.e(TAG, "setLoginCallback(), " + p.getPlatformTag() + "初始化失败,findSDK(p)返回null");
            }
        }
    }

    @Override
    public String getPath() {
        return LOGIN_PKG_PATH;
    }

    /**
     * 单例holder
     */
    private static final class LoginFunPlatformManagerHandler {
        /**
         * Created when the holder class is first initialised, on the first getInstance call. JVM
         * class initialisation makes this happen once.
         */
        private static final LoginFunPlatformManager LOGIN_FUN_PLATFORM_MANAGER =
                new LoginFunPlatformManager();
    }
}
