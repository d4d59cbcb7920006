/*
 * Login error for account binding. Its codes come from the LoginErrorType's bind code instead of
 * its ordinary code, while tip text and function are read from the same type as in LoginError. It
 * can be built from raw values, or by wrapping an existing LoginError; wrapping copies that
 * error's constants, dev code, message and type and keeps the error to consult for the message.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.StringUtil;

public class BindingError extends LoginError {

    /**
     * Set only by the wrapping constructor and null for the other three, which decides
     * getErrorMessage's source.
     */
    private LoginError error;

    public BindingError(PlatformConstants constants, String devCode, String message, LoginErrorType loginErrorType) {
        super(constants, devCode, message, loginErrorType);
    }

    public BindingError(PlatformConstants constants, int code, String message, LoginErrorType loginErrorType) {
        super(constants, code, message, loginErrorType);
    }

    public BindingError(PlatformConstants constants, String devCode, String message, Throwable cause, LoginErrorType loginErrorType) {
        super(constants, devCode, message, cause, loginErrorType);
    }

    /**
     * Only the four-argument super constructor is used here, so no cause is carried over from the
     * wrapped error.
     */
    public BindingError(LoginError error) {
        super(error.getConstants(), error.getDevCode(), error.getErrorMessage(), error.getLoginErrorType());
        this.error = error;
    }

    @Override
    public String getErrorCode() {
        return getLoginErrorType().getBindCode();
    }

    @Override
    @Deprecated
    public int getErrorCodeInt() {
        // Same bind code as getErrorCode, converted through StringUtil.stringToInt.
        return StringUtil.stringToInt(getLoginErrorType().getBindCode());
    }

    @Override
    public String getErrorMessage() {
        // Delegating lets the wrapped error's own getErrorMessage override decide the text.
        if (error != null) {
            return error.getErrorMessage();
        }
        return super.getErrorMessage();
    }

    @Override
    public String getTipMessage() {
        return getLoginErrorType().getMultiLanguage().getLanguage();
    }

    @Override
    public FunctionConstants getFun() {
        return super.getFun();
    }
}
