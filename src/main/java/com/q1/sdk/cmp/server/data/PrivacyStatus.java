/*
 * Privacy outcomes, each carrying an explicit int code from getStatus: 0 not enabled, 1 agreed, 2
 * refused. The codes are stored, not taken from the order, so reordering the constants keeps them.
 */
package com.q1.sdk.cmp.server.data;

/**
 * 隐私协议结果
 */
public enum PrivacyStatus {
    /* 未开启隐私协议 */
    PrivacyNoOpen(0),
    /* 同意 */
    PrivacyAgree(1),
    /* 拒绝 */
    PrivacyRefuse(2);

    private final int status;

    PrivacyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
