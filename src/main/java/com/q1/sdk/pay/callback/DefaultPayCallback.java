/*
 * Turns each outcome of a payment attempt into a call on the PlatformPayCallback held by that
 * platform's PayPlatformFun. Each of pending, end, fail and cancel logs the game order number from
 * the PaymentBuilder and looks the callback up again by the builder's platform. It then forwards
 * either the caller's PayError or a newly built success PayResult, together with the builder's
 * payment info.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 实现几个常用方法的默认回调
 */

public class DefaultPayCallback {
    /**
     * Supplies both the order being reported and the platform whose callback receives it; it is
     * read afresh on every call.
     */
    private PaymentBuilder paymentBuilder;

    public DefaultPayCallback(PaymentBuilder paymentBuilder) {
        this.paymentBuilder = paymentBuilder;
    }

    /**
     * A pending order reaches the platform callback through onFailed, the same hook fail uses;
     * only the log text and level differ.
     */
    public void pending(PayError error) {
        LogUtils.d("支付流程","支付订单待付款状态, 游戏订单号 = "
                + paymentBuilder.getPaymentInfo().getOrderNo());
        PlatformPayCallback payCallback = getPayCallback(paymentBuilder.getPlatform());
        payCallback.onFailed(error, paymentBuilder.getPaymentInfo());
    }

    public void end() {
        LogUtils.d("支付流程","支付扣款完成, 游戏订单号 = "
                + paymentBuilder.getPaymentInfo().getOrderNo());
        MultiLanguage multiLanguage = PayErrorType.PAY_SUCCESS.getMultiLanguage();
        PayResult payResult = new PayResult(paymentBuilder.getPaymentInfo());
        // Result code "0" and the PAY_SUCCESS text mark the PayResult as a success before
        // onPaySucceed receives it.
        payResult.setResult("0");
        payResult.setMessage(multiLanguage.getLanguage());
        PlatformPayCallback payCallback = getPayCallback(paymentBuilder.getPlatform());
        payCallback.onPaySucceed(payResult);
    }

    public void fail(PayError error) {
        LogUtils.i("支付流程","支付失败, 游戏订单号 = " + paymentBuilder.getPaymentInfo().getOrderNo()
                + ", 失败原因 = " + error.getErrorMessage() + ", code = " + error.getErrorCode());
        PlatformPayCallback payCallback = getPayCallback(paymentBuilder.getPlatform());
        payCallback.onFailed(error, paymentBuilder.getPaymentInfo());
    }

    public void cancel(PayError error) {
        LogUtils.i("支付流程","用户取消支付, 游戏订单号 = " + paymentBuilder.getPaymentInfo().getOrderNo());
        PlatformPayCallback payCallback = getPayCallback(paymentBuilder.getPlatform());
        // Cancellation uses its own onCancel hook, unlike pending, which is reported as a failure.
        payCallback.onCancel(error, paymentBuilder.getPaymentInfo());
    }

    private PlatformPayCallback getPayCallback(PlatformConstants platform) {
        // The lookup runs on every call, and the cast requires the SDK registered for this
        // platform to be a PayPlatformFun.
        PayPlatformFun payPlatformFun = (PayPlatformFun) PayFunPlatformManager.getInstance().findSDK(platform);
        return payPlatformFun.payCallback;
    }
}
