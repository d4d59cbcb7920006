/*
 * Implements the window module's privacy policy, web page, update prompt and user center entries,
 * with no platform manager, since createPlatformManager returns null. init registers a
 * DialogFactory hook that returns a new UserCenterDialog for the UserCenterDialog window state and
 * null for any other state. Web pages, the update dialog and the user center are posted to the
 * MAIN thread pool and use the top activity at run time. The privacy policy calls go to UIManager
 * directly on the caller's thread.
 */
package com.q1.sdk.window;

import com.q1.common.app.ActivityManager;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.DialogFactory;
import com.q1.sdk.window.ui.UserCenterDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.manager.UIWindow;
import com.q1.sdk.window.widgets.dialog.UpdateApkDialog;
import com.q1.sdk.window.widgets.webview.WebActivity;

/**
 * 窗口模块：隐私协议、网页、更新提示和用户中心。窗口模块没有平台，不创建平台管理器
 */
public class WindowModule extends WindowFunSDKModule<FunSDK, CommPlatformManager<FunSDK>> {

    private static final DialogFactory.IObtain USER_CENTER_OBTAIN = new DialogFactory.IObtain() {
        @Override
        public Object obtainClazz(UIWindow nowState, Object[] params) {
            // Builds a fresh dialog on each request and ignores params.
            if (nowState == CommonUIWindow.UserCenterDialog) {
                return new UserCenterDialog();
            }
            return null;
        }
    };

    @Override
    public void init() {
        DialogFactory.addObtain(USER_CENTER_OBTAIN);
    }

    @Override
    public CommPlatformManager<FunSDK> createPlatformManager() {
        return null;
    }

    /**
     * 调用方需在主线程
     */
    @Override
    public void showPrivacyPolicy(PrivacyPolicyCallback callback) {
        UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, callback, 0);
    }

    @Override
    public void releasePrivacyPolicy() {
        UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);
    }

    @Override
    public void showH5WebView(String url) {
        // Defaults to window mode.
        showH5WebView(url, true);
    }

    @Override
    public void showH5WebView(final String url, final boolean isWindow) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // isWindow is inverted for the fourth argument, so window mode passes false and
                // full screen passes true; the third argument is always true.
                WebActivity.launch(ActivityManager.getInstance().getTopActivity(), url, true, !isWindow);
            }
        });
    }

    @Override
    public void openUrl(String url) {
        // Same as showH5WebView(url): the page opens in WebActivity in window mode.
        showH5WebView(url);
    }

    @Override
    public void showUpdateApkDialog(final String url, final boolean closeable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The top activity is read when the task runs on the main thread, not when the
                // method is called.
                new UpdateApkDialog(ActivityManager.getInstance().getTopActivity(), url, closeable).show();
            }
        });
    }

    @Override
    public void showUserCenter() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                UIManager.getInstance().show(CommonUIWindow.UserCenterDialog);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Dialogs and activities must be started on Android's main thread, so these entries post
        // to the MAIN pool instead of running inline.
        ThreadPoolSchedulerDef.getInstance().getPoolService()
                .threadPool(ThreadPoolType.MAIN).run(runnable);
    }
}
