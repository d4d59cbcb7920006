/*
 * Implements the "/pay/Server" module on PaySDK, backed by the PayFunPlatformManager singleton.
 * Callback setup and cached-product reads fan out to every platform the manager returns. Detail
 * queries go to the first platform whose pay type matches.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付模块（"/pay/Server"），由 {@link PayProvider} 注册
 */
public class PayModule extends PaySDK<PayPlatformFunIpm, PayFunPlatformManager> {

    @Override
    public PayFunPlatformManager createPlatformManager() {
        return PayFunPlatformManager.getInstance();
    }

    /**
     * 游戏回调交给所有已初始化的支付平台，PaySDK 通过平台的 payCallback 返回结果（找不到平台时用模块自己的）
     */
    @Override
    public void setPayCallback(SDKPayCallback callback) {
        // One wrapper is stored in payCallback and given to each platform, so platforms and module
        // report through the same object; platforms the manager returns only later are not updated
        // by this call.
        payCallback = new PlatformPayCallbackExecution(callback);
        for (PayPlatformFunIpm platform : manager.getAllPlatform()) {
            platform.setPayCallback(payCallback);
        }
    }

    @Override
    public ProductCachedResult getCachedProducts(String[] productIds) {
        // Results are appended in platform order; a product cached by two platforms appears twice.
        List<ProductDetail> products = new ArrayList<>();
        for (PayPlatformFunIpm platform : manager.getAllPlatform()) {
            products.addAll(platform.getCachedProducts(productIds));
        }
        // Never null: with no cached matches the list is simply empty.
        return new ProductCachedResult(products);
    }

    /**
     * payType 选择支付平台（{@link PlatformConstants#getPayType()}）
     */
    @Override
    public void querySkuDetailsAsync(String[] productIds, int payType, QueryDetailCallback callback) {
        for (PayPlatformFunIpm platform : manager.getAllPlatform()) {
            // Stops at the first match, so each query reaches at most one platform.
            if (platform.getPlatform().getPayType() == payType) {
                platform.querySkuDetailsAsync(productIds, callback);
                return;
            }
        }
        // Reached only when no platform has this pay type; getErrorCode returns
        // Q1_MODULE_IMPORT_ERROR's "1004", the same as the devCode given here.
        callback.failed(new PayError(PlatformConstants.BC, "1004", "没有找到对应的支付模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR));
    }
}
