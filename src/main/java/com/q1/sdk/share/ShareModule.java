/*
 * Routes share requests to the platform SDK registered for the requested platform constant,
 * passing along the callback set earlier. findPlatform looks the platform up through the inherited
 * manager, which createPlatformManager supplies as the SharePlatformManager singleton. When the
 * platform is missing, findPlatform logs and reports INIT_WITHOUT_ERROR's name through the
 * callback, and shareUrl and shareImage then stop. setShareCallback should be called before
 * sharing, because the current callback is read at each call.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.share.server.ShareFunSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享模块：找到指定平台分享，结果交给已设置的回调
 */
public class ShareModule extends CommonFunSDK<SharePlatform, SharePlatformManager> implements ShareFunSDK {

    private static final String TAG = ShareModule.class.getSimpleName() + "_TAG";

    /**
     * Null until setShareCallback is called; the platforms then give no answer.
     */
    private ShareCallback shareCallback;

    @Override
    public void init() {
    }

    @Override
    public SharePlatformManager createPlatformManager() {
        return SharePlatformManager.getInstance();
    }

    @Override
    public void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    @Override
    public void shareUrl(PlatformConstants platform, String url) {
        SharePlatform sharePlatform = findPlatform(platform);
        if (sharePlatform != null) {
            // The callback is passed with each call, so a platform receives whatever callback is
            // set at the moment of that share, including null.
            sharePlatform.shareUrl(url, shareCallback);
        }
    }

    @Override
    public void shareImage(PlatformConstants platform, String imagePath) {
        SharePlatform sharePlatform = findPlatform(platform);
        if (sharePlatform != null) {
            sharePlatform.shareImage(imagePath, shareCallback);
        }
    }

    /**
     * A platform that is not integrated is logged and answered as a failure.
     */
    private SharePlatform findPlatform(PlatformConstants platform) {
        SharePlatform sharePlatform = manager.findSDK(platform);
        if (sharePlatform == null) {
            LogUtils.e(TAG, "模块未集成：" + platform);
            if (shareCallback != null) {
                // Only the enum constant's name is sent as the failure code; with no callback set,
                // the failure is only logged.
                shareCallback.onFailed(CommonErrorMessage.INIT_WITHOUT_ERROR.name());
            }
        }
        return sharePlatform;
    }
}
