/*
 * Base class for platform payment callbacks that also serve as the response handler of the server
 * order-confirmation request. Each step first calls PayReportCallback so the confirm report is
 * sent, then logs and converts the response. A normal response becomes a PayResult built from the
 * same PayParams and goes to onPaySucceed. A failure becomes a PAY_ORDER_ERROR PayError and goes
 * to onFailed, and both of these hooks are left unimplemented here.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 支付平台默认的回调处理
 */
public abstract class PayPlatformDefCallback extends PayReportCallback<BaseRespEntity> implements PlatformPayCallback {

    public PayPlatformDefCallback(PayParams payParams) {
        super(payParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("支付流程","开始确认SDK平台订单, 订单号 = " + payParams.getSdkOrderID() + "," +
                payParams.getPlatformConstants() + " 订单号 = " + payParams.getPlatformOrderId());
    }

    @Override
    public void onNormal(BaseRespEntity baseRespEntity) {
        // The report step runs first, so payCheckOk is sent (except for GOOGLE) before success
        // reaches onPaySucceed.
        super.onNormal(baseRespEntity);
        LogUtils.d("支付流程","SDK订单确认成功, 订单号 = " + payParams.getSdkOrderID() + "," +
                payParams.getPlatformConstants() + " 订单号 = " + payParams.getPlatformOrderId());
        PayResult payResult = new PayResult(payParams);
        onPaySucceed(payResult);
    }

    @Override
    public void onFail(String message, Throwable throwable) {
        super.onFail(message, throwable);
        LogUtils.d("支付流程","SDK订单确认失败, 订单号 = " + payParams.getSdkOrderID() + "," +
                payParams.getPlatformConstants() + " 订单号 = " + payParams.getPlatformOrderId());
        // The raw message becomes the PayError message, while this "msg="-prefixed text built from
        // message and throwable is passed as its separate detail.
        String msg = "msg=" + buildErrorMessage(message, throwable);
        PayError payError = new PayError(payParams.platformConstants,
                message, msg, throwable, PayErrorType.PAY_ORDER_ERROR);
        onFailed(payError, payParams);
    }

    @Override
    public void onCancel(PayError error, PayParams paymentInfo) {
        // 默认不支持
    }
}
