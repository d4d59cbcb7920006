/*
 * Error types, each with a code string and a default message. CommonError uses the message and
 * InitError copies the code; for example, WithoutError gets "3005" from INIT_WITHOUT_ERROR.
 */
package com.q1.sdk.common.error;

/**
 * 通用错误类型
 */
public enum CommonErrorMessage {

    INIT_ERROR("3001", "初始化失败"),
    INTERNAL_ERROR("3002", "内部错误"),
    COMMON_PARAM_ERROR("3003", "参数错误"),
    INIT_WITHOUT_MODULE_ERROR("3004", "没有接入模块"),
    INIT_WITHOUT_ERROR("3005", "没有接入平台"),
    METHOD_DOES_NOT_EXIST_ERROR("3006", "方法不存在");

    private final String code;
    private final String message;

    CommonErrorMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
