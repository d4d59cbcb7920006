/*
 * Checked error base for function modules, carrying the platform and a developer code. Subclasses
 * name their module through getFun.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 功能模块错误
 */
public abstract class FunError extends Exception {

    private final PlatformConstants constants;
    private final String devCode;

    public FunError(PlatformConstants constants, String devCode, String message) {
        super(message);
        this.constants = constants;
        this.devCode = devCode;
    }

    public FunError(PlatformConstants constants, String devCode, String message, Throwable cause) {
        super(message, cause);
        this.constants = constants;
        this.devCode = devCode;
    }

    public PlatformConstants getConstants() {
        return constants;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getErrorCode() {
        // Returns the same value as getDevCode, and getErrorMessage simply returns getMessage.
        // This matches InitError's getter names.
        return devCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    /**
     * Abstract, so each subclass reports which module failed.
     */
    public abstract FunctionConstants getFun();
}
