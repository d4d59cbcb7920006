/*
 * Base login failure that keeps a LoginErrorType. The type supplies the reported error code and
 * the tip texts, while the platform constants, dev code, message and optional cause go to
 * FunError. Every instance reports FunctionConstants.LOGIN as its function. The code and tip
 * getters each dereference the type, so it must be non-null before they are called.
 * setLoginErrorType can swap it after construction, which changes what those getters return from
 * then on.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;
import com.q1.sdk.common.utils.StringUtil;

public class LoginError extends FunError {

    private LoginErrorType loginErrorType;

    public LoginError(PlatformConstants constants, String devCode, String message, LoginErrorType loginErrorType) {
        super(constants, devCode, message);
        this.loginErrorType = loginErrorType;
    }

    public LoginError(PlatformConstants constants, String devCode, String message, Throwable cause, LoginErrorType loginErrorType) {
        super(constants, devCode, message, cause);
        this.loginErrorType = loginErrorType;
    }

    public LoginError(PlatformConstants constants, int code, String message, LoginErrorType loginErrorType) {
        // The numeric code becomes its decimal string as the dev code; for example 1001 is stored
        // as "1001".
        super(constants, String.valueOf(code), message);
        this.loginErrorType = loginErrorType;
    }

    public LoginErrorType getLoginErrorType() {
        return loginErrorType;
    }

    public void setLoginErrorType(LoginErrorType loginErrorType) {
        this.loginErrorType = loginErrorType;
    }

    @Override
    public String getErrorCode() {
        // The reported code comes from the type, not from the dev code passed in. Two errors with
        // different dev codes but the same type therefore report the same code.
        return loginErrorType.getCode();
    }

    @Deprecated
    public int getErrorCodeInt() {
        return StringUtil.stringToInt(loginErrorType.getCode());
    }

    @Override
    public String getErrorMessage() {
        return this.getMessage();
    }

    /**
     * Default-language tip text, unlike getZhTipMessage, which reads getLanguageToZN from the same
     * multi-language entry.
     */
    public String getTipMessage() {
        return loginErrorType.getMultiLanguage().getLanguage();
    }

    public String getZhTipMessage() {
        return loginErrorType.getMultiLanguage().getLanguageToZN();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.LOGIN;
    }

}
