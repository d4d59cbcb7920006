/*
 * A one-method interface, so an anonymous class or lambda can implement it.
 */
package com.q1.sdk.window.server.callback;

/**
 * 检查谷歌服务弹窗的确认回调
 */
public interface CheckServiceCallback {
    void onConfirm();
}
