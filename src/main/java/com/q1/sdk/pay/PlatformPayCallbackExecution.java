/*
 * Adapter that receives a platform's payment results and passes them on to the game's
 * PayFunSDK.PayCallback. For success, cancel and failure it first reports through SDKReporterUtils
 * and then forwards. Success goes to onSuccess, while cancellation and failure both go to onError.
 * SKU detail results are only logged.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.EventParams;

import java.util.List;

/**
 * 渠道回调给 用户还是统一回调
 */
public class PlatformPayCallbackExecution implements PlatformPayCallback {
    private static final String TAG = PlatformPayCallbackExecution.class.getSimpleName();

    private final PayFunSDK.PayCallback payCallback;

    public PlatformPayCallbackExecution(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onPaySucceed(PayResult payResult) {
        LogUtils.i(TAG + "onPaySucceed");
        // getPayParamsBuilder accepts a null PayParams, so a result without params is reported
        // with only the stored user ID.
        SDKReporterUtils.payEnd(PayParamsHelper.getPayParamsBuilder(payResult.getPayParams()));
        payCallback.onSuccess(payResult);
    }

    @Override
    public void onCancel(PayError payError, PayParams payParams) {
        LogUtils.i(TAG + "onCancel");
        SDKReporterUtils.payCancel(PayParamsHelper.getPayParamsBuilder(payParams), payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());
        payCallback.onError(payError);
    }

    @Override
    public void onSkuDetailsSucceed(List<ProductDetail> product) {
        LogUtils.i(TAG + "onSkuDetailsSucceed");
    }

    @Override
    public void onFailed(PayError payError, PayParams payParams) {
        LogUtils.i(TAG + "onFailed" + payError.getErrorMessage());
        EventParams.Builder params = PayParamsHelper.getPayParamsBuilder(payParams);
        // A failure whose code equals PAY_PENDING is reported as pending rather than as an error,
        // but the game still receives it through onError like any other failure.
        if (payError.getErrorCode() == PayErrorType.PAY_PENDING.getCode()) {
            SDKReporterUtils.payPending(params, payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());
        } else {
            SDKReporterUtils.payError(params, payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(), payError.getErrorMessage());
        }
        payCallback.onError(payError);
    }
}
