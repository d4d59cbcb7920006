/*
 * Mutable result holder. Its fields are protected so that subclasses can read mResult, which has
 * no getter here.
 */
package com.q1.sdk.common.data;

/**
 * 结果，mResult 为 "0" 表示成功，否则为错误码
 */
public class Result {

    protected String mResult;
    protected String mMessage;

    public void setResult(String result) {
        this.mResult = result;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
