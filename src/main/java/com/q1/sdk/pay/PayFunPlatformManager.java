/*
 * Supplies the pay module's platform manager: the base class receives a one-entry platform list,
 * the PAY function constant, a ReportInitCallback and a class-name pattern. A lazily loaded holder
 * keeps the single instance that getInstance returns.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * 支付模块第三方管理类
 */
public class PayFunPlatformManager extends CommPlatformManager<PayPlatformFunIpm> {

    /**
     * Pattern with two %s slots; for example, String.format with "x" and "Y" gives
     * "com.q1.sdk.pay.platform.x.YSDK".
     */
    private static final String PATH = "com.q1.sdk.pay.platform.%s.%sSDK";

    private PayFunPlatformManager() {
    }

    public static PayFunPlatformManager getInstance() {
        return PayFunPlatformManagerHandler.PAY_FUN_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // A new array is built on each call, so a caller changing it cannot affect later calls.
        return new PlatformConstants[]{
                PlatformConstants.GOOGLE
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.PAY;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * 单例holder
     */
    private static final class PayFunPlatformManagerHandler {
        /**
         * Built when getInstance first touches the holder class; JVM class initialization makes
         * this happen once.
         */
        private static final PayFunPlatformManager PAY_FUN_PLATFORM_MANAGER = new PayFunPlatformManager();
    }
}
