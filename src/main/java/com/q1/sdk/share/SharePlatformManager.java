/*
 * Singleton that tells the platform manager base which share platforms exist, how their class
 * names are formed, which function tag they belong to and which init callback to use. Platform
 * providers register their implementation classes on this instance through addPlatformClass.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * Singleton manager for the share platforms.
 */
public class SharePlatformManager extends CommPlatformManager<SharePlatform> {

    /**
     * Handed to the base class through getPath; it contains two %s placeholders.
     */
    private static final String PATH = "com.q1.sdk.share.platform.%s.%sSDK";

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, under the JVM's class-initialisation lock.
     */
    private static final class SharePlatformManagerHandler {
        private static final SharePlatformManager SHARE_PLATFORM_MANAGER = new SharePlatformManager();
    }

    private SharePlatformManager() {
    }

    public static SharePlatformManager getInstance() {
        return SharePlatformManagerHandler.SHARE_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // Facebook is the only share platform listed here, so a new platform must be added to this
        // array as well as registered.
        return new PlatformConstants[]{
                PlatformConstants.Facebook
        };
    }

    @Override
    protected InitCallback initCallback() {
        // Each call returns a new ReportInitCallback.
        return new ReportInitCallback();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.SHARE;
    }
}
