/*
 * Receives the outcome of CmpFunSDK.showPrivacyPolicy as a PrivacyStatus.
 */
package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;

/**
 * 隐私协议结果回调
 */
public interface CMPListener {

    void onAgreePolicy(PrivacyStatus status);
}
