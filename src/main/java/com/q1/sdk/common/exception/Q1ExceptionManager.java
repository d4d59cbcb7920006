/*
 * Singleton that hands out one fixed listener for SDK invocation problems. The listener only logs
 * each message as an error under the tag Q1ExceptionManager.
 */
package com.q1.sdk.common.exception;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * SDK 调用异常的分发
 */
public class Q1ExceptionManager {

    private static final Q1ExceptionManager INSTANCE = new Q1ExceptionManager();

    /**
     * 默认只打印日志
     */
    private final ExceptionListener exceptionListener = new ExceptionListener() {
        @Override
        public void onSdkInvokeTimeException(String message) {
            LogUtils.e("Q1ExceptionManager", message);
        }
    };

    public static Q1ExceptionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same final listener every time. Nothing here replaces it.
     */
    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public interface ExceptionListener {
        void onSdkInvokeTimeException(String message);
    }
}
