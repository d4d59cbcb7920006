/*
 * Places an order with the backend. On success it records the returned SDK order id on the
 * PayParams and hands them to the platform SDK chosen by platformConstants. On failure the payment
 * callback receives a PayError typed PAY_ORDER_ERROR that carries the server code and the cause.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.callback.DefaultPayCallback;
import com.q1.sdk.pay.callback.PaymentBuilder;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 后台下单，成功后交给支付平台拉起支付
 */
public class ApplyOrder {

    public static void order(final PayParams payParams) {
        // Arguments are positional and must match PayRequest.order's parameter order; the null
        // fills one slot this flow does not supply.
        PayRequest.order(payParams.platformConstants, payParams.serverId, payParams.userId, payParams.roleId,
                payParams.money, payParams.orderItem, payParams.orderNo, payParams.orderSign,
                payParams.currencyType, payParams.getPayNotifyUrl(), payParams.developerPayload,
                payParams.getProductType(), null, new CommonResCallbackV1<OrderEntity>() {
                    @Override
                    public void onNormal(OrderEntity orderEntity) {
                        // Written before pay is called, so the platform reads sdkOrderID from the
                        // same PayParams object.
                        payParams.sdkOrderID = orderEntity.getOrderId();
                        LogUtils.d("支付流程", "下单成功, SDK订单号 = " + payParams.sdkOrderID);
                        PayFunPlatformManager.getInstance().findSDK(payParams.platformConstants).pay(payParams);
                    }

                    @Override
                    public void onFail(String code, Throwable throwable) {
                        // getErrorCode on this error returns PAY_ORDER_ERROR's "2001"; the
                        // server's code only travels as the devCode and in the message.
                        new DefaultPayCallback(new PaymentBuilder(payParams)).fail(new PayError(payParams.platformConstants,
                                code, "msg=" + buildErrorMessage(code, throwable), throwable, PayErrorType.PAY_ORDER_ERROR));
                    }
                });
    }
}
