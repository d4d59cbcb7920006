/*
 * Builds objects by reflection, either through the no-argument constructor or through the public
 * constructor that matches the given parameter types. Caught reflection failures are printed, and
 * the remaining null result is turned into a NullPointerException that names the class. Callers
 * therefore get an instance or an exception, never null. Both methods lock on the Reflect class.
 */
package com.q1.sdk.common.service.cache;

import android.util.Log;

import com.q1.sdk.common.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;

public class Reflect {

    /**
     * 反射创建对象无参构造方法
     */
    public synchronized static <T> T obtainClazz(Class<T> clazz) {
        T obtain = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. An exception thrown
            // by the constructor itself is not among the caught types and reaches the caller
            // directly.
            obtain = clazz.newInstance();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Every caught failure leaves obtain null, so it ends up here as the NullPointerException.
        if (null == obtain) {
            String message = "DataSourceFactory.obtain(Class clazz) , " + clazz.getName() + " cannot find. ";
            throw new NullPointerException(message);
        }
        return obtain;
    }

    /**
     * 反射创建对象带参构造方法
     */
    public synchronized static <T> T obtainClazz(Class<T> clazz, Object[] parameters, Class<?>... types) {
        T obtain = null;
        try {
            Log.d("Reflect1604", "clazz:" + clazz.getName());
            // types must hold at least one entry, because this log line reads types[0].
            Log.d("Reflect1604", "parameterTypes[0]:" + types[0].getName());
            // getConstructor matches only public constructors whose parameter types match exactly.
            // parameters must line up with types in count and order.
            obtain = clazz.getConstructor(types).newInstance(parameters);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LogUtils.e("反射 " + clazz.getCanonicalName() + " 失败，请检查该对象方法是否存在，异常信息：" + e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtils.e("反射 " + clazz.getCanonicalName() + " 失败，获取构造参数失败，异常信息：" + e.getMessage());
            e.printStackTrace();
        }
        if (null == obtain) {
            String message = "DataSourceFactory.obtain(Class clazz) , " + clazz.getName() + " cannot find. ";
            throw new NullPointerException(message);
        }
        return obtain;
    }
}
