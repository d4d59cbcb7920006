/*
 * Checked error for a failed platform initialisation, recording the platform, the module and an
 * error code. The public constructor wraps a thrown cause. The protected constructor lets
 * subclasses pass an explicit type.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 平台初始化失败
 */
public class InitError extends Exception {

    private final PlatformConstants platformConstants;
    private final FunctionConstants functionConstants;
    private final String errorCode;

    /**
     * @param cause 初始化时抛出的异常，CommonError 的错误码会被保留
     */
    public InitError(Throwable cause, PlatformConstants platform, FunctionConstants fun) {
        // Falls back to cause.toString() when the cause has no message, so getErrorMessage is
        // never null here. A null cause throws at this line.
        super(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
        this.platformConstants = platform;
        this.functionConstants = fun;
        // A CommonError cause keeps its own code; for example, COMMON_PARAM_ERROR gives "3003".
        // Any other cause gives INIT_ERROR's "3001".
        this.errorCode = (cause instanceof CommonError ? ((CommonError) cause).getType() : CommonErrorMessage.INIT_ERROR).getCode();
    }

    protected InitError(String message, CommonErrorMessage type, PlatformConstants platform, FunctionConstants fun) {
        super(message);
        this.platformConstants = platform;
        this.functionConstants = fun;
        this.errorCode = type.getCode();
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    public FunctionConstants getFunctionConstants() {
        return functionConstants;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorCode() {
        return errorCode;
    }
}
