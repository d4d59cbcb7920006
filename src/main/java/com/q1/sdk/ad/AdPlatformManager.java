/*
 * Singleton ad platform manager built lazily through a holder class. It names Adjust, Facebook and
 * Firebase as its platforms, tags itself with FunctionConstants.AD and supplies a
 * ReportInitCallback and a class-path format string to the CommPlatformManager base.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * Singleton manager for the ad platforms Adjust, Facebook and Firebase.
 */
public class AdPlatformManager extends CommPlatformManager<AdPlatformFunIpm> {

    /**
     * Format string with two %s slots, returned unchanged by getPath.
     */
    private static final String PATH = "com.q1.sdk.ad.platform.%s.%sSDK";

    /**
     * The JVM initializes this holder on the first getInstance call, so the manager is created
     * once and only when it is first needed.
     */
    private static final class AdPlatformManagerHandler {
        private static final AdPlatformManager AD_PLATFORM_MANAGER = new AdPlatformManager();
    }

    private AdPlatformManager() {
    }

    public static AdPlatformManager getInstance() {
        return AdPlatformManagerHandler.AD_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // Builds a new array on every call, so a caller that changes it doesn't change the list.
        return new PlatformConstants[]{
                PlatformConstants.Adjust,
                PlatformConstants.Facebook,
                PlatformConstants.Firebase
        };
    }

    @Override
    protected InitCallback initCallback() {
        // A new callback object on every call.
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.AD;
    }

    @Override
    public String getPath() {
        return PATH;
    }
}
