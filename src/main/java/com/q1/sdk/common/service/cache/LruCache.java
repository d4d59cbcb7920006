/*
 * Puts the Cache interface over android.util.LruCache. There each entry counts as size 1 by
 * default, so maxSize is an entry count, and null keys or values throw.
 */
package com.q1.sdk.common.service.cache;

/**
 * 最近最少使用缓存，超出 maxSize 时移除最久未使用的对象
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final android.util.LruCache<K, V> cache;

    public LruCache(int maxSize) {
        cache = new android.util.LruCache<>(maxSize);
    }

    @Override
    public V get(K key) {
        return cache.get(key);
    }

    @Override
    public V put(K key, V value) {
        return cache.put(key, value);
    }

    @Override
    public int getMaxSize() {
        return cache.maxSize();
    }
}
