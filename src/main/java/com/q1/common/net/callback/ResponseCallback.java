package com.q1.common.net.callback;

/**
 * 网络请求回调，在主线程依次回调 onStart、onSuccess 或 onFailure、onFinish
 */
public interface ResponseCallback<T> {

    void onStart();

    /**
     * HTTP 2xx，返回体已解析
     */
    void onSuccess(T t);

    /**
     * @param code      HTTP 状态码，网络异常为 -1
     * @param throwable message 为返回体原文
     */
    void onFailure(int code, Throwable throwable);

    void onFinish();
}
