/*
 * Response of the order request; ApplyOrder copies orderId into PayParams.sdkOrderID.
 */
package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * 下单（MOrderAdd）的返回：SDK订单号
 */
public class OrderEntity extends BaseRespEntity {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
