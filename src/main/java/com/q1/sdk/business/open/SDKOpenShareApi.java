/*
 * Static facade for the share module at "/share/Server". Each call looks up the module through
 * getShare; if it is absent, the call only logs an error. Every share here targets the Facebook
 * platform.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.share.server.ShareFunSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享对外接口：经分享模块 ("/share/Server") 分享到 Facebook
 */
public class SDKOpenShareApi {
    /**
     * Fixed log tag for the missing-module error.
     */
    private static final String TAG = "SDKOpenShareApi";

    /**
     * The callback is kept by the share module and answers every later share.
     */
    public static void setShareCallback(ShareCallback callback) {
        // Does nothing, apart from the log, when the share module is absent, so a callback set
        // before the module exists is not kept.
        ShareFunSDK share = getShare();
        if (share != null) {
            share.setShareCallback(callback);
        }
    }

    public static void facebookShareUrL(String url) {
        ShareFunSDK share = getShare();
        if (share != null) {
            share.shareUrl(PlatformConstants.Facebook, url);
        }
    }

    public static void facebookShareImage(String imagePath) {
        ShareFunSDK share = getShare();
        if (share != null) {
            share.shareImage(PlatformConstants.Facebook, imagePath);
        }
    }

    /**
     * Looks the module up on every call rather than caching it, so a module that appears later is
     * found, and every miss is logged again.
     */
    private static ShareFunSDK getShare() {
        ShareFunSDK share = QModuleApi.getModule("/share/Server");
        if (share == null) {
            LogUtils.e(TAG, "分享模块未集成");
        }
        return share;
    }
}
