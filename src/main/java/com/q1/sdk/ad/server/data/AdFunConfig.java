/*
 * Holds one config object per platform, keyed by PlatformConstants. Platforms fetch their own
 * entry with getConfig, and getFunData returns this same object rather than a copy.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告模块功能配置，按平台保存各平台的配置对象
 */
public class AdFunConfig implements FunctionConfig {

    /**
     * A HashMap, so adding a second config for the same platform replaces the first, and getConfig
     * returns null for a platform never added.
     */
    private final Map<PlatformConstants, Object> configs = new HashMap<>();

    public void addConfig(PlatformConstants platform, Object config) {
        configs.put(platform, config);
    }

    public Object getConfig(PlatformConstants platform) {
        return configs.get(platform);
    }

    /**
     * 功能数据就是配置本身，平台通过 getConfig 取自己的配置
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getFunData() {
        // Unchecked cast of this: a caller whose T isn't AdFunConfig or one of its supertypes gets
        // a ClassCastException where it stores the result.
        return (T) this;
    }
}
