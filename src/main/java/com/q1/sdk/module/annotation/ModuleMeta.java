/*
 * Holds one module's registration: the route path, the class to build by reflection, and whether
 * one built object is reused. QModuleApi reads these fields and, for singletons, stores the first
 * object it builds through setInstance so that later lookups return it.
 */
package com.q1.sdk.module.annotation;

/**
 * 模块注册信息：路由路径、模块类，以及该模块是否只创建一个共享实例
 */
public class ModuleMeta
{
    private final String path;
    private final Class<?> moduleClass;
    private final boolean singleton;
    /**
     * 共享实例，第一次获取时创建
     */
    private Object instance;

    private ModuleMeta(String path, Class<?> moduleClass, boolean singleton)
    {
        this.path = path;
        this.moduleClass = moduleClass;
        this.singleton = singleton;
    }

    public static ModuleMeta builderModuleMeta(String path, Class<?> moduleClass, boolean singleton)
    {
        return new ModuleMeta(path, moduleClass, singleton);
    }

    public String getPath()
    {
        return path;
    }

    public Class<?> getModuleClass()
    {
        return moduleClass;
    }

    public boolean isSingleton()
    {
        return singleton;
    }

    public Object getInstance()
    {
        return instance;
    }

    /**
     * Called by QModuleApi only when singleton is true, and only after a successful construction,
     * so the field stays null for non-singletons.
     */
    public void setInstance(Object instance)
    {
        this.instance = instance;
    }
}
