/*
 * Process-wide registry of CMP platform implementations, built on CommPlatformManager and tagged
 * with the CMP function constant and a report-based init callback.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class CmpPlatformManager extends CommPlatformManager<CmpPlatformFunIpm> {

    /**
     * Template with two %s placeholders, handed out unchanged by getPath.
     */
    private static final String PATH = "com.q1.sdk.cmp.platform.%s.%sSDK";

    public static CmpPlatformManager getInstance() {
        return CmpPlatformManager.CmpPlatformManagerHandler.CMP_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{
                PlatformConstants.GOOGLE
                , PlatformConstants.BC
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CMP;
    }


    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * Holder class: the singleton is created when getInstance first touches it, and class
     * initialization makes that thread-safe.
     */
    private static final class CmpPlatformManagerHandler {
        private static final CmpPlatformManager CMP_PLATFORM_MANAGER = new CmpPlatformManager();
    }


}
