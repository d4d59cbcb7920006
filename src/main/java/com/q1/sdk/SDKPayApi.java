/*
 * Singleton that forwards payment, cached-product and SKU-query calls to the pay module, looked up
 * afresh on each call. When the module is missing, getPayModule logs an error and each method
 * skips the call, with getCachedProducts returning null.
 */
package com.q1.sdk;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

/**
 * 支付接口，转给支付模块 "/pay/Server"
 */
public class SDKPayApi {
    private static final SDKPayApi INSTANCE = new SDKPayApi();

    private SDKPayApi() {
    }

    public static SDKPayApi getInstance() {
        return INSTANCE;
    }

    private PayFunSDK getPayModule() {
        // Looking the module up on each call means the facade keeps no reference and reflects the
        // module registry at call time.
        PayFunSDK payModule = QModuleApi.getModule("/pay/Server");
        if (payModule == null) {
            LogUtils.e("支付流程", "支付模块未集成");
        }
        return payModule;
    }

    public void pay(PayParams payParams) {
        PayFunSDK payModule = getPayModule();
        if (payModule != null) {
            payModule.pay(payParams);
        }
    }

    /**
     * @return 模块未集成时返回null
     */
    public ProductCachedResult getCachedProducts(String[] productIds) {
        PayFunSDK payModule = getPayModule();
        return payModule == null ? null : payModule.getCachedProducts(productIds);
    }

    public void querySkuDetailsAsync(String[] productIds, int payType, QueryDetailCallback callback) {
        PayFunSDK payModule = getPayModule();
        if (payModule != null) {
            // Without the module the callback is never invoked, so callers waiting on it get no
            // reply.
            payModule.querySkuDetailsAsync(productIds, payType, callback);
        }
    }
}
