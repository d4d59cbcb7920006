/*
 * Login module backed by the shared LoginFunPlatformManager; platform results reach the game
 * through a PlatformLoginCallbackExecution that wraps the module's callback.
 */
package com.q1.sdk.login;

import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginReportCallback;

/**
 * 登录模块（"/login/Server"），由 {@link LoginProvider} 注册
 */
public class LoginModule extends LoginFun<LoginPlatformIpm, LoginFunPlatformManager> {

    @Override
    public LoginFunPlatformManager createPlatformManager() {
        return LoginFunPlatformManager.getInstance();
    }

    /**
     * 设置游戏回调后，把平台回调交给所有已初始化的登录平台；绑定状态即 {@link LoginFun#isBinding}
     */
    @Override
    public void addLoginCallback(LoginCallback loginCallback) {
        super.addLoginCallback(loginCallback);
        // This runs after super.addLoginCallback, so the wrapper receives loginCallback as that
        // call leaves it, and it is installed on the same manager that createPlatformManager
        // returns.
        createPlatformManager().setLoginCallback(new PlatformLoginCallbackExecution(this.loginCallback) {
            @Override
            public void updateBinding(boolean binding) {
                isBinding = binding;
            }

            @Override
            public boolean isBinding() {
                return isBinding;
            }
        });
    }

    /**
     * 玩家在用户中心登出：清除本地数据、登出所有平台并通知游戏登出
     */
    public void logoutByUser() {
        // logoutAll runs first, so platforms are already logged out when the game receives
        // onLogout.
        logoutAll();
        loginCallback.onLogout();
    }

    /**
     * 注销账号：服务端删除账号成功后清除本地数据、登出所有平台并通知游戏登出
     */
    public void deleteAccount() {
        // The override clears local state only inside onLogout, which RequestHelper.userDelete
        // calls only after the server reports success; on failure the account and local data stay
        // as they were.
        RequestHelper.userDelete(new LoginReportCallback(loginCallback.getLoginCallback()) {
            @Override
            public void onLogout() {
                logoutAll();
                super.onLogout();
            }
        });
    }
}
