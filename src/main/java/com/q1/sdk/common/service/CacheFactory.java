/*
 * Hands out one shared instance per class for use cases and for repositories. Each kind has its
 * own LruCache, created on the first request with a size from CacheType and the application.
 * Instances are built by Reflect.obtainClazz and keyed by canonical class name. Both methods are
 * synchronized static, so they share the class lock. If the cache drops an entry, the next call
 * builds a new instance, which does not carry the old one's state.
 */
package com.q1.sdk.common.service;

import android.util.Log;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.cache.Cache;
import com.q1.sdk.common.service.cache.CacheType;
import com.q1.sdk.common.service.cache.LruCache;
import com.q1.sdk.common.service.cache.Reflect;
import com.q1.sdk.common.service.repository.base.AbsRepository;

public class CacheFactory {


    private static Cache<String, Object> mCacheUseCase;
    private static Cache<String, Object> mCacheRepository;

    public synchronized static <T extends IUseCase> T obtainUseCase(Class<T> clazz) {
        if (mCacheUseCase == null) {
            //缓存
            mCacheUseCase = new LruCache<>(CacheType.USE_CASE_FACTORY_CACHE.calculateCacheSize(ActivityManager.getInstance().getApplication()));
            Log.i("Q1SDK-CacheFactory", "obtainUseCase getMaxSize=" + mCacheUseCase.getMaxSize());
        }
        // getCanonicalName returns null for local and anonymous classes, so such classes would all
        // share a null key.
        T cacheUseCase = (T) mCacheUseCase.get(clazz.getCanonicalName());
        if (cacheUseCase == null) {
            // obtainClazz throws instead of returning null, so a null value is never put in the
            // cache.
            cacheUseCase = Reflect.obtainClazz(clazz);
            mCacheUseCase.put(clazz.getCanonicalName(), cacheUseCase);
        }

        return cacheUseCase;
    }

    public synchronized static <T extends AbsRepository> T obtainRepository(Class<T> clazz) {
        if (mCacheRepository == null) {
            //缓存
            mCacheRepository = new LruCache<>(CacheType.REPOSITORY_FACTORY_CACHE.calculateCacheSize(ActivityManager.getInstance().getApplication()));
        }
        T cacheRepository = (T) mCacheRepository.get(clazz.getCanonicalName());
        if (cacheRepository == null) {
            cacheRepository = Reflect.obtainClazz(clazz);
            mCacheRepository.put(clazz.getCanonicalName(), cacheRepository);
        }

        return cacheRepository;
    }

}
