/*
 * Base for platform login implementations. It stores the Application passed to appInit and the
 * listener passed to initListener, for subclasses to use when they log in.
 */
package com.q1.sdk.login;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 登录的第三方SDK基础抽象类
 * <p>
 * 想要自己定义第三方登录，继承此类后再继承实现{@link LoginPlatformIpm}
 */
public abstract class LoginPlatformFun implements LoginPlatformIpm {
    protected final String TAG = this.getClass().getSimpleName() + "_TAG";
    protected Application context;
    /**
     * Stays null until initListener is called.
     */
    protected PlatformLoginCallback platformLoginCallback;

    @Override
    public void appInit(CommonConfig config, Application appContext) {
        this.context = appContext;
    }

    /**
     * 设置登录回调
     */
    @Override
    public void initListener(PlatformLoginCallback listener) {
        this.platformLoginCallback = listener;
    }
}
