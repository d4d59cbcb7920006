/*
 * Two reflection helpers that return null instead of throwing: one reads a public static field by
 * class and field name, the other passes the named class to Reflect.obtainClazz to get an
 * instance.
 */
package com.q1.common.util;

import android.text.TextUtils;

import com.q1.sdk.common.service.cache.Reflect;

public class ReflectionUtil {

    /**
     * 读取类的静态字段，类或字段不存在时返回 null
     */
    public static Object getConst(String className, String fieldName) {
        try {
            // getField finds only public fields, inherited ones included, and get(null) works only
            // for static fields; any failure along the way, such as a missing class, yields null.
            return Class.forName(className).getField(fieldName).get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 用无参构造方法创建对象，类名为空或创建失败时返回 null
     */
    public static Object newClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return Reflect.obtainClazz(Class.forName(className));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
