/*
 * Catalogue of login and binding failures, each pairing a login code, a binding code and bilingual
 * text. The static helpers classify a type as a cancel or a failure and return the matching
 * binding constant.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.data.MultiLanguage;

/**
 * 登录错误类型：错误码、绑定错误码与多语言提示
 */
public enum LoginErrorType {
    Q1_LOGIN_CANCEL("1001", "2001", new MultiLanguage("登录已取消", "Login canceled")),
    Q1_LOGIN_FAIL("1002", "2002", new MultiLanguage("登录失败", "Login failed")),
    /**
     * Binding constants reuse their own code as bindCode, so Q1_BIND_CANCEL yields "2001" either
     * way, the same as Q1_LOGIN_CANCEL's bindCode.
     */
    Q1_BIND_CANCEL("2001", "2001", new MultiLanguage("绑定已取消", "Binding canceled")),
    Q1_BIND_FAIL("2002", "2002", new MultiLanguage("绑定失败", "Binding failed")),
    Q1_REQUEST_ERROR("1003", "2003", new MultiLanguage("服务器请求失败，请稍后重试", "Server request failed, please try again later")),
    Q1_MODULE_IMPORT_ERROR("1004", "2004", new MultiLanguage("登录模块未集成", "Login module not integrated")),
    Q1_APPKEY_CONFIG_EMPTY("1005", "2005", new MultiLanguage("应用配置错误", "App configuration error"));

    private final String code;
    private final String bindCode;
    private final MultiLanguage multiLanguage;

    LoginErrorType(String code, String bindCode, MultiLanguage multiLanguage) {
        this.code = code;
        this.bindCode = bindCode;
        this.multiLanguage = multiLanguage;
    }

    public String getCode() {
        return code;
    }

    public String getBindCode() {
        return bindCode;
    }

    public MultiLanguage getMultiLanguage() {
        return multiLanguage;
    }

    /**
     * Only the two cancel constants count; request, module-import and config errors are neither a
     * cancel nor a failure.
     */
    public static boolean isCancel(LoginErrorType type) {
        return type == Q1_LOGIN_CANCEL || type == Q1_BIND_CANCEL;
    }

    public static boolean isFail(LoginErrorType type) {
        return type == Q1_LOGIN_FAIL || type == Q1_BIND_FAIL;
    }

    /**
     * The argument has no effect: every input, null included, yields Q1_BIND_CANCEL, and
     * getBindFail likewise always returns Q1_BIND_FAIL.
     */
    public static LoginErrorType getBindCancel(LoginErrorType type) {
        return Q1_BIND_CANCEL;
    }

    public static LoginErrorType getBindFail(LoginErrorType type) {
        return Q1_BIND_FAIL;
    }
}
