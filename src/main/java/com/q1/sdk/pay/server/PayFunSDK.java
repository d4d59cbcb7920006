/*
 * Public contract of the pay module: the game sets a result callback, starts payments, and looks
 * up product details from cache or asynchronously by pay type. PayCallback is the game-facing
 * result interface that SDKPayCallback builds on.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.error.PayError;

/**
 * 支付模块（"/pay/Server"）对外的方法
 */
public interface PayFunSDK {

    /**
     * 游戏收到的支付结果
     */
    interface PayCallback {
        void onSuccess(PayResult payResult);

        void onError(PayError payError);
    }

    void setPayCallback(SDKPayCallback callback);

    void pay(PayParams payParams);

    ProductCachedResult getCachedProducts(String[] productIds);

    void querySkuDetailsAsync(String[] productIds, int payType, QueryDetailCallback callback);
}
