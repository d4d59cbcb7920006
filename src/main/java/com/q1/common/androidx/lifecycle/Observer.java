/*
 * Callback contract that receives each new value of a watched piece of data.
 */
package com.q1.common.androidx.lifecycle;

/**
 * 数据变化的观察者
 */
public interface Observer<T> {

    void onChanged(T t);
}
