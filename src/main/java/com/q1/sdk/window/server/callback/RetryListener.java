/*
 * One no-argument method; whoever shows the dialog supplies what a retry does.
 */
package com.q1.sdk.window.server.callback;

/**
 * 重试弹窗的重试回调
 */
public interface RetryListener {
    void doRetry();
}
