/*
 * Singleton registry of version strings per module and platform. The holder class creates it on
 * the first getInstance call. saveVer stores and logs each entry.
 */
package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存各模块平台的版本号（模块版本及第三方版本）
 */
public class ModuleVerManager
{
    /**
     * key: 模块标签_平台标签, value: [模块版本, 第三方版本...]
     */
    private final Map<String, String[]> versions = new HashMap<>();

    public static ModuleVerManager getInstance()
    {
        return Holder.INSTANCE;
    }

    private static final class Holder
    {
        private static final ModuleVerManager INSTANCE = new ModuleVerManager();
    }

    public synchronized void saveVer(FunctionConstants function, PlatformConstants platform, String version, String[] thirdVersions)
    {
        // Puts the module version first and the third-party versions after it. For example, 1.2
        // with a and b stores [1.2, a, b]. A null thirdVersions throws at this line.
        String[] value = new String[thirdVersions.length + 1];
        value[0] = version;
        System.arraycopy(thirdVersions, 0, value, 1, thirdVersions.length);
        // The key looks like "login_google". Saving the same module and platform again overwrites
        // the earlier entry.
        versions.put(function.getFunctionTag() + "_" + platform.getPlatformTag(), value);
        LogUtils.d("ModuleVerManager, " + function.getFunctionTag() + "_" + platform.getPlatformTag() + " " + Arrays.toString(value));
    }
}
