/*
 * Abstract base fixing the window API that both WindowModule and EmptyWindowFunSDK implement, on
 * top of the shared CommonFunSDK base.
 */
package com.q1.sdk.window.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

/**
 * @描述 窗口模块统一封装，路由 "/window/Server"
 */
public abstract class WindowFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> {

    /**
     * 展示隐私协议弹窗
     */
    public abstract void showPrivacyPolicy(PrivacyPolicyCallback callback);

    /**
     * 关闭隐私协议弹窗
     */
    public abstract void releasePrivacyPolicy();

    /**
     * 应用内打开网页
     */
    public abstract void showH5WebView(String url);

    /**
     * 应用内打开网页
     *
     * @param isWindow true 为窗口模式，false 为全屏
     */
    public abstract void showH5WebView(String url, boolean isWindow);

    /**
     * WindowModule implements this as showH5WebView(url), so the page opens inside the app in
     * window mode.
     */
    public abstract void openUrl(String url);

    /**
     * 更新提示弹窗
     *
     * @param url       为空时打开本应用的商店页面
     * @param closeable 是否可关闭
     */
    public abstract void showUpdateApkDialog(String url, boolean closeable);

    /**
     * 用户中心
     */
    public abstract void showUserCenter();
}
