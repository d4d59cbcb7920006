/*
 * Payment error that pairs the base FunError data with a PayErrorType, which supplies the reported
 * error code and both localized tip messages. getFun returns PAY for every instance, so each
 * PayError is attributed to the payment function.
 */
package com.q1.sdk.pay.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;

public class PayError extends FunError {

    /**
     * Both constructors need a non-null type: getErrorCode and both tip getters dereference it.
     */
    private final PayErrorType payErrorType;

    public PayError(PlatformConstants constants, String devCode, String message, PayErrorType payErrorType) {
        super(constants, devCode, message);
        this.payErrorType = payErrorType;
    }

    public PayError(PlatformConstants constants, String devCode, String message, Throwable cause, PayErrorType payErrorType) {
        super(constants, devCode, message, cause);
        this.payErrorType = payErrorType;
    }

    /**
     * Comes from the error type, the same String object as {@link PayErrorType#getCode()}.
     */
    @Override
    public String getErrorCode() {
        return payErrorType.getCode();
    }

    public String getTipMessage() {
        return payErrorType.getMultiLanguage().getLanguage();
    }

    public String getZhTipMessage() {
        return payErrorType.getMultiLanguage().getLanguageToZN();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.PAY;
    }
}
