/*
 * Base for an SDK function that delegates to a platform manager. appInit creates the manager
 * through createPlatformManager and lets it initialise its platforms, and every lifecycle method
 * afterwards forwards to that manager. Until appInit has run, or when the factory returned null,
 * the manager is null and each forwarded call returns without effect.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

public abstract class CommonFunSDK<S extends FunSDK, M extends CommPlatformManager<S>> implements FunSDK, FunModule
{
    /**
     * Set only by appInit; stays null if createPlatformManager returns null.
     */
    protected M manager;

    @SuppressWarnings("all")
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform)
    {
        try
        {
            return (I) manager.findSDK(platform);
        }
        catch (Throwable throwable)
        {
            new CommonError(throwable, CommonErrorMessage.INTERNAL_ERROR).printStackTrace();
            return null;
        }
    }

    public abstract M createPlatformManager();

    /**
     * 创建平台管理器并初始化其管理的平台
     */
    @Override
    public void appInit(CommonConfig config, Application application)
    {
        // Each call creates a new manager and replaces the previous one, so calling appInit twice
        // initialises the platforms twice.
        manager = createPlatformManager();
        if (manager == null)
        {
            return;
        }
        manager.initPlatform(config, application);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (manager == null)
        {
            return;
        }
        manager.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        if (manager == null)
        {
            return;
        }

        manager.onStart();
    }

    @Override
    public void onResume()
    {
        if (manager == null)
        {
            return;
        }

        manager.onResume();
    }

    @Override
    public void onPause()
    {
        if (manager == null)
        {
            return;
        }

        manager.onPause();
    }

    @Override
    public void onStop()
    {
        if (manager == null)
        {
            return;
        }

        manager.onStop();
    }

    @Override
    public void onDestroy()
    {
        if (manager == null)
        {
            return;
        }

        manager.onDestroy();
    }

    @Override
    public void onRestart()
    {
        if (manager == null)
        {
            return;
        }
        manager.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (manager == null)
        {
            return;
        }
        manager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        if (manager == null)
        {
            return;
        }
        manager.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (manager == null)
        {
            return;
        }
        manager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 应用的生命周期中的 Application#attachBaseContext()
     */
    @Override
    public void onAppAttachBaseContext(Application application)
    {
        // CommPlatformManager keeps LifecycleInterface's empty default here and for
        // onAppConfigurationChanged. These calls reach platforms only through a manager subclass
        // that overrides them, and they do nothing if appInit has not run yet.
        if (manager == null)
        {
            return;
        }
        manager.onAppAttachBaseContext(application);
    }

    /**
     * 应用的生命周期中的 {@link Application#onConfigurationChanged(Configuration)}
     */
    @Override
    public void onAppConfigurationChanged(Configuration newConfig)
    {
        if (manager == null)
        {
            return;
        }
        manager.onAppConfigurationChanged(newConfig);
    }
}
