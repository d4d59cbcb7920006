package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.PayFunSDK;

/**
 * 游戏设置的支付回调
 */
public abstract class SDKPayCallback implements PayFunSDK.PayCallback {
}
