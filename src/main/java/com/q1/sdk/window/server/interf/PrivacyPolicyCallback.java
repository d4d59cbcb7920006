package com.q1.sdk.window.server.interf;

/**
 * 隐私协议弹窗的用户操作回调
 */
public interface PrivacyPolicyCallback {
    /* 同意 */
    void onAgreed();

    /* 拒绝 */
    void onRefused();

    /* 点击用户协议 */
    void onClickUserAgreement();

    /* 点击隐私政策 */
    void onClickPrivacyPolicy();
}
