/*
 * Results a payment platform reports to the pay module: a completed payment, a cancel or failure
 * with the affected PayParams, and a successful product-detail lookup.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

/**
 * 支付平台回调给支付模块
 */
public interface PlatformPayCallback {
    void onPaySucceed(PayResult payResult);

    void onCancel(PayError error, PayParams payParams);

    void onSkuDetailsSucceed(List<ProductDetail> product);

    void onFailed(PayError error, PayParams payParams);
}
