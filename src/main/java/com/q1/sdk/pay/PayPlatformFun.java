/*
 * Abstract base for payment platforms that stores the callback passed to setPayCallback in a
 * public field, which PaySDK reads to report failures.
 */
package com.q1.sdk.pay;

import com.q1.sdk.pay.server.callback.PlatformPayCallback;

/**
 * 支付渠道平台实现的方法
 */
public abstract class PayPlatformFun implements PayPlatformFunIpm {
    protected final String TAG = getClass().getSimpleName();

    public PlatformPayCallback payCallback;

    @Override
    public void setPayCallback(PlatformPayCallback payCallback) {
        this.payCallback = payCallback;
    }
}
