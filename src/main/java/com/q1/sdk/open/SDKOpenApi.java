/*
 * Starts the SDK: it sets the server hosts, sends the app-setting and developer-setting requests,
 * then calls appInit on every registered module and afterwards init on every module. Work that
 * needs server settings is queued through runAfterAppSetting. The static finished flag and task
 * queue are reset by requestAppSetting and drained in that request's onFinish callback. A module
 * that throws is logged and the loop moves on to the next one.
 */
package com.q1.sdk.open;

import android.app.Application;

import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK初始化入口，在Application#onCreate中调用（各模块已由ContentProvider注册）
 */
public class SDKOpenApi
{
    private static final String TAG = "SDKOpenApi";

    /**
     * SDK配置（appsetting）请求是否已结束，成功或失败都算结束
     */
    private static boolean appSettingFinished;
    /**
     * Tasks queued while the app-setting request is still open, run in queueing order when it
     * finishes.
     */
    private static final List<Runnable> appSettingTasks = new ArrayList<>();

    /**
     * 传入的配置在CommonConfigBuilder.build()时已成为当前配置
     */
    public static void appInit(CommonConfig config, Application application)
    {
        // Host setup comes first; both requests below build their URLs with Router.makeUrl.
        Router.initHosts(MetaUtils.serverHost());
        // Responses are handled only in the callbacks; this method goes on to module setup without
        // checking them.
        requestAppSetting();
        requestDeveloperSetting();

        // Call order follows registration order in QModuleApi.
        List<Object> modules = QModuleApi.getAllModules();
        for (Object module : modules)
        {
            // The casts assume each module implements FunSDK and FunModule; one that does not
            // throws ClassCastException, which is caught and logged like any other failure.
            try
            {
                ((FunSDK) module).appInit(config, application);
            }
            catch (Throwable throwable)
            {
                LogUtils.e(TAG, module.getClass().getSimpleName() + " appInit执行异常: " + throwable);
            }
        }
        // Second pass, so every module's appInit has run or failed before any module's init runs.
        for (Object module : modules)
        {
            try
            {
                ((FunModule) module).init();
            }
            catch (Throwable throwable)
            {
                LogUtils.e(TAG, module.getClass().getSimpleName() + " init执行异常: " + throwable);
            }
        }
    }

    /**
     * 在SDK配置请求结束后执行（主线程），已结束时立即执行。读取服务器配置（如隐私协议开关）的流程由此等待配置
     */
    public static void runAfterAppSetting(Runnable task)
    {
        // Once the request has finished, the task runs at once on the calling thread.
        if (appSettingFinished)
        {
            task.run();
        }
        else
        {
            appSettingTasks.add(task);
        }
    }

    private static void requestAppSetting()
    {
        // Resetting here makes a repeated appInit wait for the new request; tasks queued before
        // this call are discarded.
        appSettingFinished = false;
        appSettingTasks.clear();
        OkHttpUtils.get()
                .url(Router.makeUrl(Router.Cmd.APP_SETTING))
                .params(settingParams())
                .build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class))
                .execute(new CommonResCallbackV2<ConfigEntity>()
                {
                    @Override
                    public void onNormal(ConfigEntity configEntity)
                    {
                        // Success stores the parsed settings in the cached ConfigRepository.
                        CacheFactory.obtainRepository(ConfigRepository.class).init(configEntity);
                    }

                    @Override
                    protected void onFail(String code, Throwable throwable)
                    {
                        LogUtils.e(TAG, "获取SDK配置失败, code = " + code + ", " + throwable.getMessage());
                    }

                    @Override
                    public void onFinish()
                    {
                        // Set before the tasks run, so a task that calls runAfterAppSetting has
                        // its new task run immediately instead of queued.
                        appSettingFinished = true;
                        // Copy, then clear, so the shared queue is empty before any task runs and
                        // each queued task runs exactly once.
                        List<Runnable> tasks = new ArrayList<>(appSettingTasks);
                        appSettingTasks.clear();
                        for (Runnable task : tasks)
                        {
                            task.run();
                        }
                    }
                });
    }

    private static void requestDeveloperSetting()
    {
        // Developer settings have no finished flag or queue; nothing here waits for them.
        OkHttpUtils.get()
                .url(Router.makeUrl(Router.Cmd.APPSETTING_DEVELOPER))
                .params(settingParams())
                .build()
                .setAdapter(new JsonParserAdapter<>(DeveloperConfigEntity.class))
                .execute(new CommonResCallbackV2<DeveloperConfigEntity>()
                {
                    @Override
                    public void onNormal(DeveloperConfigEntity developerConfigEntity)
                    {
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).init(developerConfigEntity);
                    }

                    @Override
                    protected void onFail(String code, Throwable throwable)
                    {
                        LogUtils.e(TAG, "获取开发者配置失败, code = " + code + ", " + throwable.getMessage());
                    }
                });
    }

    /**
     * Both requests send the same two parameters, the game id under RequestKeys.GAME_ID and "pid",
     * both read through MetaUtils.
     */
    private static Map<String, Object> settingParams()
    {
        Map<String, Object> params = new HashMap<>();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("pid", MetaUtils.pid());
        return params;
    }
}
