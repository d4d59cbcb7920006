/*
 * Two caches keyed by string. One writes values as json into SpUtils and parses them back with a
 * given class. The other keeps objects in a concurrent in-process map.
 */
package com.q1.sdk.common.utils;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据缓存：SPreferences 为本地持久化（json 保存在 SpUtils 中），Memory 只在进程内有效
 */
public class Q1CacheUtils {

    private static final Map<String, Object> MEMORY = new ConcurrentHashMap<>();

    /**
     * @return 没有保存时返回 null
     */
    public static <T> T getSPreferencesData(String key, Class<T> type) {
        String json = SpUtils.getString(key, null);
        if (json == null) {
            return null;
        }
        return GsonUtils.toBean(json, type);
    }

    public static void setSPreferencesData(String key, Object value) {
        SpUtils.putString(key, GsonUtils.toJson(value));
    }

    /**
     * @return 没有保存时返回 null
     */
    public static <T> T getMemoryData(String key, Class<T> type) {
        // type.cast throws ClassCastException when the stored object has another type. A missing
        // key gives null.
        return type.cast(MEMORY.get(key));
    }

    public static void setMemoryData(String key, Object value) {
        MEMORY.put(key, value);
    }
}
