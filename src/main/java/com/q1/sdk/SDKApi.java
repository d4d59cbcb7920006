/*
 * Singleton facade that the host app drives from its Application and Activity callbacks. Attaching
 * saves the Application and starts activity tracking, app creation sets up reporting, and each
 * activity lifecycle call is passed to every module from QModuleApi.getAllModules, with some
 * followed by a report call. Login and pay callbacks go to their modules when those are present,
 * while window features go to the window module or to an EmptyWindowFunSDK when it is absent.
 */
package com.q1.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.sdk.LifecycleInterface;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.callback.ComLoginCallback;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;

/**
 * SDK总入口：应用与Activity的生命周期分发给所有已注册的模块，以及游戏回调与窗口功能
 */
public class SDKApi implements LifecycleInterface
{
    private static final String TAG = "SDKApi";

    /**
     * Set only in onAppAttachBaseContext; onAppCreate passes it to ReportApi.init, so attach must
     * come first.
     */
    private Application application;

    public static SDKApi getInstance()
    {
        return Holder.INSTANCE;
    }

    /**
     * The holder class defers creation to the first getInstance call, and JVM class initialisation
     * creates the instance only once even when first calls run at the same time.
     */
    private static final class Holder
    {
        private static final SDKApi INSTANCE = new SDKApi();
    }

    /**
     * Application#attachBaseContext()，此时模块还没有注册，只保存Application
     */
    @Override
    public void onAppAttachBaseContext(Application application)
    {
        this.application = application;
        // Starts activity tracking early, so activities created afterwards are recorded.
        ActivityManager.getInstance().init(application);
    }

    /**
     * Application#onCreate()，早于SDKOpenApi.appInit
     */
    public void onAppCreate()
    {
        ReportApi.init(application);
    }

    public void setLoginCallback(SDKLoginCallback callback)
    {
        LoginFunSDKModule<?, ?> module = QModuleApi.getModule("/login/Server");
        // Without the login module the callback is logged and not registered anywhere.
        if (module == null)
        {
            LogUtils.e(TAG, "登录模块未集成");
            return;
        }
        // The game's callback is wrapped in a ComLoginCallback before it is added to the module.
        module.addLoginCallback(new ComLoginCallback(callback));
    }

    public void setPayCallback(SDKPayCallback callback)
    {
        PayFunSDK module = QModuleApi.getModule("/pay/Server");
        if (module == null)
        {
            LogUtils.e(TAG, "支付模块未集成");
            return;
        }
        module.setPayCallback(callback);
    }

    public void openH5Url(String url)
    {
        // getWindow never returns null, so the window methods need no null check.
        getWindow().showH5WebView(url);
    }

    public void openH5Url(String url, boolean isWindow)
    {
        getWindow().showH5WebView(url, isWindow);
    }

    public void openUrl(String url)
    {
        getWindow().openUrl(url);
    }

    /**
     * 更新提示（本应用的商店页面），可关闭
     */
    public void showUpdateApkDialog()
    {
        showUpdateApkDialog(null, false);
    }

    /**
     * @param isMandatoryUpdate 强制更新，强制更新时弹窗不可关闭
     */
    public void showUpdateApkDialog(boolean isMandatoryUpdate)
    {
        showUpdateApkDialog(null, isMandatoryUpdate);
    }

    public void showUpdateApkDialog(String url)
    {
        showUpdateApkDialog(url, false);
    }

    /**
     * @param url               为空时打开本应用的商店页面
     * @param isMandatoryUpdate 强制更新，强制更新时弹窗不可关闭
     */
    public void showUpdateApkDialog(String url, boolean isMandatoryUpdate)
    {
        // The flag is inverted before it is passed on, so isMandatoryUpdate true sends false, in
        // line with the rule that a mandatory dialog cannot be closed.
        getWindow().showUpdateApkDialog(url, !isMandatoryUpdate);
    }

    public void showUserCenter()
    {
        getWindow().showUserCenter();
    }

    private WindowFunSDKModule<?, ?> getWindow()
    {
        WindowFunSDKModule<?, ?> module = QModuleApi.getModule("/window/Server");
        if (module == null)
        {
            return new EmptyWindowFunSDK();
        }
        return module;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Each module is cast to LifecycleInterface, so every registered module must implement it,
        // or a ClassCastException stops the loop partway through.
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onCreate(savedInstanceState);
        }
        // The report runs only after every module has handled onCreate.
        ReportApi.onCreateReport();
    }

    @Override
    public void onStart()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onStart();
        }
    }

    @Override
    public void onRestart()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onRestart();
        }
    }

    @Override
    public void onResume()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onResume();
        }
        // Reporting follows the modules' onResume.
        ReportApi.onResumeReport();
    }

    @Override
    public void onPause()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onPause();
        }
        // Reporting follows the modules' onPause.
        ReportApi.onPauseReport();
    }

    @Override
    public void onStop()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every module receives every result whatever its requestCode, so each module must ignore
        // codes it did not start.
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onNewIntent(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onDestroy()
    {
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onDestroy();
        }
    }

    /**
     * 由Activity#onConfigurationChanged()调用
     */
    @Override
    public void onAppConfigurationChanged(Configuration newConfig)
    {
        // Like the other lifecycle calls, the new configuration goes to every module in
        // getAllModules order.
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onAppConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // As with onActivityResult, results go to all modules without matching requestCode.
        for (Object module : QModuleApi.getAllModules())
        {
            ((LifecycleInterface) module).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
