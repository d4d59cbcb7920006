/*
 * Fixed catalogue of payment error codes, each with a Chinese and an English message held in a
 * MultiLanguage that PayError exposes. Codes are "0" for PAY_SUCCESS, 1xxx for the Q1_ entries and
 * 2xxx for the other PAY_ entries.
 */
package com.q1.sdk.pay.server.error;

import com.q1.sdk.common.data.MultiLanguage;

/**
 * 支付错误类型：错误码与多语言提示
 */
public enum PayErrorType {
    /**
     * The only entry that does not describe a failure.
     */
    PAY_SUCCESS("0", new MultiLanguage("支付成功", "Payment successful")),
    Q1_CALLS_FREQUENT("1002", new MultiLanguage("操作太频繁，请稍后再试", "Too many requests, please try again later")),
    Q1_MODULE_IMPORT_ERROR("1004", new MultiLanguage("支付模块未集成", "Payment module not integrated")),
    Q1_PAYKEY_CONFIG_EMPTY("1005", new MultiLanguage("支付配置错误", "Payment configuration error")),
    Q1_PARAMS_ERROR("1006", new MultiLanguage("订单参数错误", "Invalid order parameters")),
    PAY_ORDER_ERROR("2001", new MultiLanguage("订单处理失败，请稍后重试", "Order failed, please try again later")),
    PAY_FAIL("2002", new MultiLanguage("支付失败", "Payment failed")),
    PAY_PENDING("2003", new MultiLanguage("支付待处理", "Payment pending")),
    PAY_SERVICE_UNAVAILABLE("2004", new MultiLanguage("支付服务不可用", "Payment service unavailable"));

    private final String code;
    private final MultiLanguage multiLanguage;

    PayErrorType(String code, MultiLanguage multiLanguage) {
        this.code = code;
        this.multiLanguage = multiLanguage;
    }

    public String getCode() {
        return code;
    }

    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }
}
