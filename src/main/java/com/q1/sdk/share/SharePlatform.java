/*
 * Implemented by each share platform SDK; ShareModule passes its current callback, which is null
 * if none was set.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * 分享平台：分享链接或本地图片，结果交给回调
 */
public interface SharePlatform extends FunSDK, PlatformSDK {

    void shareUrl(String url, ShareCallback callback);

    void shareImage(String imagePath, ShareCallback callback);
}
