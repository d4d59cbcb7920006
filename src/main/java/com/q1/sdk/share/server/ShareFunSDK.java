/*
 * Public share interface implemented by ShareModule: set the result callback first, then request a
 * URL or local image share on a chosen platform.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享模块对外接口 ("/share/Server")
 */
public interface ShareFunSDK extends FunModule {

    void setShareCallback(ShareCallback callback);

    void shareUrl(PlatformConstants platform, String url);

    void shareImage(PlatformConstants platform, String imagePath);
}
