/*
 * Two plain constants with no fields, separating sign-in results from sign-out results.
 */
package com.q1.sdk.login.server.data;

/**
 * 平台回调结果类型：登录或登出
 */
public enum LoginResultType {
    LOGIN,
    LOGOUT
}
