/*
 * Keeps a process-wide registry of ModuleMeta, keyed by whatever string the registering provider
 * passes and kept in insertion order. getModule scans for a matching route path and getAllModules
 * walks every entry. Both go through obtainModule, which returns a stored singleton or builds a
 * new object with the no-argument constructor. Every public method is synchronized on the class,
 * so a singleton is built at most once even under concurrent lookups.
 */
package com.q1.sdk.module.api;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.annotation.ModuleMeta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块注册表：各模块的ContentProvider以模块类名为key注册ModuleMeta，使用方按路由路径获取模块实例
 */
public class QModuleApi
{
    /**
     * Registration order is what getAllModules returns and therefore the order SDKOpenApi
     * initializes modules in; putting an existing key replaces its meta but keeps its original
     * position.
     */
    private static final Map<String, ModuleMeta> MODULE_CONFIGS = new LinkedHashMap<>();

    public static synchronized void addModuleConfig(String key, ModuleMeta meta)
    {
        MODULE_CONFIGS.put(key, meta);
    }

    /**
     * 按路由路径获取模块，第一次获取时通过反射创建
     *
     * @return 模块实例，没有注册该路径时返回null
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getModule(String path)
    {
        // Linear scan: if two metas share a path, the one registered first wins.
        for (ModuleMeta meta : MODULE_CONFIGS.values())
        {
            if (meta.getPath().equals(path))
            {
                // The cast is unchecked, so a caller expecting the wrong type gets a
                // ClassCastException at its own assignment rather than here.
                return (T) obtainModule(meta);
            }
        }
        LogUtils.w("QModuleApi", "没有注册模块: " + path);
        return null;
    }

    /**
     * 按注册顺序获取所有已注册的模块
     */
    public static synchronized List<Object> getAllModules()
    {
        List<Object> modules = new ArrayList<>();
        for (ModuleMeta meta : MODULE_CONFIGS.values())
        {
            // Non-singletons are built anew on every call, so each getAllModules call yields fresh
            // objects for them.
            Object module = obtainModule(meta);
            if (module != null)
            {
                modules.add(module);
            }
        }
        return modules;
    }

    private static Object obtainModule(ModuleMeta meta)
    {
        if (meta.isSingleton() && meta.getInstance() != null)
        {
            return meta.getInstance();
        }
        try
        {
            // Needs an accessible no-argument constructor; any failure, including an exception
            // thrown by the constructor, is logged and returned as null.
            Object module = meta.getModuleClass().getDeclaredConstructor().newInstance();
            if (meta.isSingleton())
            {
                meta.setInstance(module);
            }
            return module;
        }
        catch (Throwable throwable)
        {
            LogUtils.e("QModuleApi", "创建模块失败: " + meta.getPath() + ", " + throwable);
            return null;
        }
    }
}
