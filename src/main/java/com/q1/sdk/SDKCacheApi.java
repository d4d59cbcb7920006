/*
 * Singleton that exposes cached SDK configuration read from SpUtils storage.
 */
package com.q1.sdk;

import com.q1.common.util.SpUtils;

/**
 * 读取SDK缓存的配置
 */
public class SDKCacheApi
{
    public static SDKCacheApi getInstance()
    {
        return Holder.INSTANCE;
    }

    private static final class Holder
    {
        private static final SDKCacheApi INSTANCE = new SDKCacheApi();
    }

    /**
     * 服务器下发的全部扩展字段（ConfigRepository保存的extKeys），没有时返回""
     */
    public String getExtKeys()
    {
        // Reads through SpUtils, so ActivityManager.init must have run; an absent key returns the
        // empty default.
        return SpUtils.getString("extKeys", "");
    }
}
