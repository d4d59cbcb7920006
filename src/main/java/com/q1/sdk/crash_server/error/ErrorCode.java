/*
 * Numeric error codes for the crash module, starting at 1300.
 */
package com.q1.sdk.crash_server.error;

public class ErrorCode {

    /**
     * 初始化错误
     */
    public static final int INIT_ERROR = 1300;
}
