/*
 * Manages the platform implementations behind one SDK function. Subclasses name their platforms in
 * getPlatforms, and each platform's class is registered through addPlatformClass beforehand.
 * initPlatform creates every platform by reflection from its class name, records its module
 * version and runs its appInit; only when that succeeds is the platform stored in sdks under its
 * platform code. Each lifecycle method then walks getPlatforms in order and forwards the call to
 * the stored instance, logging platforms that never got stored. Every init report carries the
 * subclass's callback and function constant.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制所有平台的生命周期方法平台初始化方法
 *
 * @param <SDK> 通用FunSDK
 */
public abstract class CommPlatformManager<SDK extends FunSDK> implements PlatformManagerIpm<SDK>, LifecycleInterface
{
    /**
     * Holds only platforms whose appInit returned normally, keyed by platform code. Two platforms
     * sharing a code leave only the later one.
     */
    protected final SparseArray<SDK> sdks = new SparseArray<>();
    /**
     * Filled by addPlatformClass; registering the same constant again replaces the earlier class.
     */
    private final Map<PlatformConstants, Class<?>> classMap = new HashMap<>();
    /**
     * Uses the runtime subclass name, so log lines name the concrete manager.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Must be called for each platform before initPlatform; a platform without a registered class
     * cannot be created.
     */
    public void addPlatformClass(PlatformConstants platformConstants, Class<?> platFormClass)
    {
        classMap.put(platformConstants, platFormClass);
    }

    /**
     * Returns the registered class's fully qualified name, or an empty string for a platform never
     * registered, which cratePlatform then receives as is.
     */
    private String fundPath(PlatformConstants platformConstants)
    {
        Class<?> platformClass = classMap.get(platformConstants);
        String path = "";
        if (platformClass == null)
        {
            return path;
        }
        else
        {
            path = platformClass.getName();
        }
        return path;
    }

    /**
     * Receives one report per platform from initPlatform: onSuc after a successful appInit, and
     * onFail with an InitError or WithoutError otherwise.
     */
    public interface InitCallback
    {
        void onSuc(FunctionConstants functionConstants, PlatformConstants platform);

        void onFail(InitError initError);
    }

    /**
     * Each platform is handled on its own, so one failure does not stop the rest. The callback may
     * be null, in which case results are only logged.
     */
    @Override
    public void initPlatform(CommonConfig config, Application application)
    {
        PlatformConstants[] platforms = getPlatforms();
        InitCallback callback = initCallback();
        if (checkParameter())
        {
            for (PlatformConstants platform : platforms)
            {
                String path = fundPath(platform);
                LogUtils.d("CommPlatformManager" + path);
                SDK sdk = cratePlatform(path);
                if (sdk != null)
                {
                    try
                    {
                        // Order matters: the version is saved before appInit, and the platform is
                        // stored only after appInit returns. A throw from either step reports
                        // onFail and keeps the platform out of sdks, so every later lifecycle call
                        // skips it.
                        saveModuleVer(path, getFunctionConstants(), platform);
                        sdk.appInit(config, application);
                        sdks.put(platform.getPlatformCode(), sdk);
                        if (callback != null)
                        {
                            // An exception thrown by the callback itself is also caught below, so
                            // a platform can be reported as both succeeded and failed while
                            // staying stored.
                            callback.onSuc(getFunctionConstants(), platform);
                        }
                        LogUtils.i(TAG + sdk.getClass().getSimpleName() + "appInit执行成功.");
                    }
                    catch (Throwable throwable)
                    {
                        throwable.printStackTrace();
                        if (callback != null)
                        {
                            callback.onFail(new InitError(throwable, platform, getFunctionConstants()));
                        }
                        LogUtils.i(TAG + sdk.getClass().getSimpleName() + "appInit执行异常.");
                    }
                }
                else
                {
                    // Reached when cratePlatform returns null for the path. This failure is a
                    // WithoutError, while a throw during setup is an InitError.
                    LogUtils.e(TAG + ", " + platform.getPlatformTag() + "没有接入平台.");
                    if (callback != null)
                    {
                        callback.onFail(new WithoutError("没有接入平台", platform, getFunctionConstants()));
                    }
                }
            }
        }
        else
        {
            LogUtils.e(TAG + ", 平台参数错误请检查.");
            String message = getClass().getSimpleName() + " 平台初始化失败，请配置合适的参数";
            // The stack trace is printed only in debug builds. The callback still hears of the
            // failure in every build, tagged with PlatformConstants.Default.
            if (CommonConfig.isDebug())
            {
                new CommonError(message, CommonErrorMessage.INIT_ERROR).printStackTrace();
            }
            if (callback != null)
            {
                callback.onFail(new WithoutError(message, PlatformConstants.Default, getFunctionConstants()));
            }
        }
    }

    /**
     * 读取平台所在包的 BuildConfig 中的模块版本并保存
     */
    private void saveModuleVer(String classNamePath, FunctionConstants constants, PlatformConstants platform)
    {
        // Example: a path a.b.c.PlatformSdk keeps a.b.c. and becomes a.b.c.BuildConfig, from which
        // the static constants moduleVersion and thirdVersion are read. A path with no dots gives
        // plain BuildConfig.
        String[] segments = classNamePath.split("\\.");
        StringBuilder classPathTemp = new StringBuilder();
        for (int i = 0; i < segments.length - 1; i++)
        {
            classPathTemp.append(segments[i]).append(".");
        }
        classPathTemp.append("BuildConfig");
        // A constant of another type throws ClassCastException here, which initPlatform's catch
        // turns into onFail before appInit runs.
        String version = (String) ReflectionUtil.getConst(classPathTemp.toString(), "moduleVersion");
        String[] thirdVersions = (String[]) ReflectionUtil.getConst(classPathTemp.toString(), "thirdVersion");
        // Nothing is saved when moduleVersion is null or empty; a missing thirdVersion is saved as
        // an empty array.
        if (!TextUtils.isEmpty(version))
        {
            ModuleVerManager.getInstance().saveVer(constants, platform, version, thirdVersions == null ? new String[0] : thirdVersions);
        }
    }

    protected abstract InitCallback initCallback();

    /**
     * Included in every init report and passed to ModuleVerManager with each saved version.
     */
    protected abstract FunctionConstants getFunctionConstants();

    /**
     * 获取所有初始化成功的平台 初始化失败的平台不计入
     *
     * @return 返回初始化成功的平台， 如果没有将会返回一个空集合
     */
    public List<SDK> getAllPlatform()
    {
        // Follows getPlatforms order rather than sdks and leaves out platforms whose setup failed,
        // so the list can be shorter than getPlatforms.
        List<SDK> sdkList = new ArrayList<>();
        for (PlatformConstants platform : getPlatforms())
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdkList.add(sdk);
            }
            else
            {
                LogUtils.e(TAG + "getAllPlatform(), " + platform.getPlatformTag() + "初始化失败,findSDK(platform)返回null");
            }
        }
        return sdkList;
    }

    /**
     * 返回当前PlatformManager管理的且存在的某个接入的平台
     *
     * @param platform 需要获取的平台
     * @return 返回获取的平台， 如果没有初始化该平台或则接入该平台将会返回null
     */
    @Override
    public SDK findSDK(PlatformConstants platform)
    {
        // SparseArray.get gives null for a code never stored, which is how callers detect a failed
        // or unregistered platform.
        return sdks.get(platform.getPlatformCode());
    }

    /**
     * 平台参数检查
     *
     * @return true 成功， false参数错误
     */
    private boolean checkParameter()
    {
        // Only null counts as bad. An empty array passes, and every caller then loops zero times.
        return getPlatforms() != null;
    }

    /**
     * @return 获取支持的全部平台
     */
    public abstract PlatformConstants[] getPlatforms();

    /**
     * 获取平台创建的路径
     *
     * @return 获取平台创建的路径
     */
    public abstract String getPath();

    /**
     * 创建平台类
     */
    protected SDK cratePlatform(String path)
    {
        LogUtils.d(TAG + "cratePlatform(), path: " + path);
        // The cast below checks against FunSDK, the erasure of SDK. A created object of another
        // type therefore throws ClassCastException here, outside initPlatform's try.
        Object object = ReflectionUtil.newClass(path);
        if (object == null)
        {
            return null;
        }
        else
        {
            //noinspection unchecked
            return (SDK) object;
        }
    }

    /**
     * Activity#onCreate()
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Each lifecycle method below has this shape: a null platform array makes it a no-op, and
        // platforms missing from sdks are skipped with a debug-only error log.
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onCreate(savedInstanceState);
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onStart()
     */
    @Override
    public void onStart()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onStart();
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onRestart()
     */
    @Override
    public void onRestart()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onRestart();
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onResume()
     */
    @Override
    public void onResume()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onResume();
            }
            else
            {
                // Unlike the other lifecycle methods, this one logs a missing platform in release
                // builds too.
                LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
            }
        }
    }

    /**
     * Activity#onPause()
     */
    @Override
    public void onPause()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onPause();
            }
            else if (CommonConfig.isDebug())
            {
                LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
            }
        }
    }

    /**
     * Activity#onStop()
     */
    @Override
    public void onStop()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onStop();
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onActivityResult()
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                // Every stored platform sees each result; filtering by requestCode is left to the
                // platform.
                sdk.onActivityResult(requestCode, resultCode, data);
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onNewIntent()
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onNewIntent(intent);
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onWindowFocusChanged()
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                sdk.onWindowFocusChanged(hasFocus);
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    // This method logs a missing platform at info level rather than error.
                    LogUtils.i(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }

    /**
     * Activity#onDestroy()
     */
    @Override
    public void onDestroy()
    {
        if (!checkParameter())
        {
            return;
        }
        PlatformConstants[] platforms = getPlatforms();
        for (PlatformConstants platform : platforms)
        {
            SDK sdk = findSDK(platform);
            if (sdk != null)
            {
                // Platforms stay in sdks after this call, so a later lifecycle call still reaches
                // them.
                sdk.onDestroy();
            }
            else
            {
                if (CommonConfig.isDebug())
                {
                    LogUtils.e(getClass().getSimpleName() + "模块 " + platform.getOldPlatformTag() + "初始化失败");
                }
            }
        }
    }
}
