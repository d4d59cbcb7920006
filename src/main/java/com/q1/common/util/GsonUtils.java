/*
 * Shares one Gson instance for converting objects to JSON and back, either by class or by generic
 * Type.
 */
package com.q1.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 不合法时抛出 JsonSyntaxException
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Use this overload for generic targets such as lists, whose element type a Class cannot
     * carry.
     */
    public static <T> T toBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
