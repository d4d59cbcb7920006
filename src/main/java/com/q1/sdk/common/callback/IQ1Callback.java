/*
 * Generic result callback: onSuccess receives a value of type T, and onFail a string code with a
 * Throwable.
 */
package com.q1.sdk.common.callback;

/**
 * 结果回调
 */
public interface IQ1Callback<T> {

    void onSuccess(T t);

    void onFail(String code, Throwable throwable);
}
