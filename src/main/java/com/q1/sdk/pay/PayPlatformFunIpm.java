/*
 * Contract each payment platform implements on top of PlatformSDK and FunSDK. PayModule gives
 * every platform the shared callback and collects cached products from all of them, sends detail
 * queries to the one with a matching pay type, and ApplyOrder calls pay after the backend order
 * succeeds.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductDetail;

import java.util.List;

/**
 * 支付平台实现的方法，结果都通过 PlatformPayCallback 返回（商品查询除外）
 */
public interface PayPlatformFunIpm extends PlatformSDK, FunSDK {

    void setPayCallback(PlatformPayCallback payCallback);

    /**
     * 拉起平台支付
     */
    void pay(PayParams payParams);

    /**
     * 查询并确认未完成的订单
     */
    void queryPurchase();

    /**
     * 已查询过的商品详情中属于 productIds 的那些
     */
    List<ProductDetail> getCachedProducts(String[] productIds);

    void querySkuDetailsAsync(String[] productIds, QueryDetailCallback callback);
}
