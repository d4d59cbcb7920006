/*
 * Static entry point that looks up the module at route "/login/Server" as a LoginModule and calls
 * its deleteAccount.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.login.LoginModule;
import com.q1.sdk.module.api.QModuleApi;

/**
 * 登录模块开放接口
 */
public class SDKOpenLoginApi {

    /**
     * 注销账号：服务端删除账号后登出，游戏收到登出回调
     */
    public static void logoutAccountAction() {
        LoginModule loginModule = QModuleApi.getModule("/login/Server");
        loginModule.deleteAccount();
    }
}
