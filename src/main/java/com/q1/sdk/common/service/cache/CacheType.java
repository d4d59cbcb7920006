/*
 * Cache size for each factory cache. calculateCacheSize ignores the context and returns the fixed
 * size, which is 32 for both entries.
 */
package com.q1.sdk.common.service.cache;

import android.content.Context;

/**
 * 缓存大小，大于可缓存的类的数量，保证对象不会被移除（移除后重新创建会丢失状态）
 */
public enum CacheType {

    USE_CASE_FACTORY_CACHE(32),
    REPOSITORY_FACTORY_CACHE(32);

    private final int cacheSize;

    CacheType(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int calculateCacheSize(Context context) {
        return cacheSize;
    }
}
