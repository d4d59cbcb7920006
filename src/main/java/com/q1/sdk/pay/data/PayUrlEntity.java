package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * 获取在线支付URL（Catappult/GenerateUrl）的返回
 */
public class PayUrlEntity extends BaseRespEntity {
}
