/*
 * Successful payment outcome that carries its PayParams, so a receiver can read the game, SDK and
 * platform order ids from it.
 */
package com.q1.sdk.pay.server.data;

/**
 * 支付结果
 */
public class PayResult extends com.q1.sdk.common.data.Result {

    private final PayParams payParams;

    public PayResult(PayParams payParams) {
        this.payParams = payParams;
    }

    public PayParams getPayParams() {
        return payParams;
    }
}
