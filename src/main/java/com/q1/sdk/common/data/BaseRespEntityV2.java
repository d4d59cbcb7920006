/*
 * Base of the response entities. Its fields have getters only; this class has no setters.
 */
package com.q1.sdk.common.data;

/**
 * 接口返回的通用结构，code 为 "0" 表示成功
 */
public class BaseRespEntityV2 {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
