/*
 * Unchecked error tagged with a CommonErrorMessage. Constructors without a message string take the
 * type's message. getType lets InitError keep the type's code.
 */
package com.q1.sdk.common.error;

/**
 * 通用错误
 */
public class CommonError extends RuntimeException {

    private final CommonErrorMessage type;

    public CommonError(String message, CommonErrorMessage type) {
        super(message);
        this.type = type;
    }

    public CommonError(Throwable cause, CommonErrorMessage type) {
        super(type.getMessage(), cause);
        this.type = type;
    }

    public CommonError(CommonErrorMessage type) {
        super(type.getMessage());
        this.type = type;
    }

    public CommonErrorMessage getType() {
        return type;
    }
}
