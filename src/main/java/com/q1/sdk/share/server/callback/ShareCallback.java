/*
 * onFailed receives a code string, such as an error enum's name.
 */
package com.q1.sdk.share.server.callback;

/**
 * 分享结果回调
 */
public interface ShareCallback {
    void onSuccess();

    void onFailed(String code);

    void onCancel();
}
