/*
 * Wraps one PayParams so that payment callbacks get both the parameters and their platform;
 * getPlatform reads platformConstants from the wrapped object on every call.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * 一笔支付：支付参数及其支付平台
 */
public class PaymentBuilder {
    private final PayParams paymentInfo;

    public PaymentBuilder(PayParams paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public PayParams getPaymentInfo() {
        return paymentInfo;
    }

    public PlatformConstants getPlatform() {
        return paymentInfo.getPlatformConstants();
    }
}
