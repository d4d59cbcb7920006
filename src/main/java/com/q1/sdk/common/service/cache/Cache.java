/*
 * Minimal key-value cache with a size limit, implemented by LruCache.
 */
package com.q1.sdk.common.service.cache;

/**
 * 缓存
 */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    int getMaxSize();
}
