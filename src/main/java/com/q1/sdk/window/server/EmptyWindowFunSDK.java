/*
 * Every window entry only logs a warning naming the method; nothing is shown and no callback is
 * invoked. Callers can therefore use the same API whether or not the real module is present. It
 * creates no platform manager, and init does nothing.
 */
package com.q1.sdk.window.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

/**
 * 窗口模块未集成时的空实现
 */
public class EmptyWindowFunSDK extends WindowFunSDKModule<FunSDK, CommPlatformManager<FunSDK>> {
    private static final String TAG = "EmptyWindowFunSDK";

    @Override
    public CommPlatformManager<FunSDK> createPlatformManager() {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicyCallback callback) {
        // The callback is dropped without being called, so a caller waiting on it never hears
        // back.
        LogUtils.w(TAG, "窗口模块未集成, showPrivacyPolicy");
    }

    @Override
    public void releasePrivacyPolicy() {
        LogUtils.w(TAG, "窗口模块未集成, releasePrivacyPolicy");
    }

    @Override
    public void showH5WebView(String url) {
        LogUtils.w(TAG, "窗口模块未集成, showH5WebView");
    }

    @Override
    public void showH5WebView(String url, boolean isWindow) {
        // Both showH5WebView overloads log the same text, so the log does not show which one was
        // used.
        LogUtils.w(TAG, "窗口模块未集成, showH5WebView");
    }

    @Override
    public void openUrl(String url) {
        LogUtils.w(TAG, "窗口模块未集成, openUrl");
    }

    @Override
    public void showUpdateApkDialog(String url, boolean closeable) {
        LogUtils.w(TAG, "窗口模块未集成, showUpdateApkDialog");
    }

    @Override
    public void showUserCenter() {
        LogUtils.w(TAG, "窗口模块未集成, showUserCenter");
    }
}
