/*
 * Checked error that keeps the server's code apart from the message, so ErrorMessageUtils can
 * print both.
 */
package com.q1.sdk.common.error;

/**
 * 服务器返回的错误，code 与 message 为返回体中的值
 */
public class ServerError extends Exception {

    private final String code;

    public ServerError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
