/*
 * Forwards ad tracking events to the module registered at "/ad/Server", skipping null entries;
 * nothing is sent when that module is missing or the array itself is null.
 */
package com.q1.sdk.open;

import com.q1.sdk.ad.server.AdFunSDK;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.module.api.QModuleApi;

/**
 * 广告事件对外接口
 */
public class SDKOpenAdApi {

    /**
     * 每个参数交给广告模块，由模块按参数类型发给 Adjust、Facebook 或 Firebase
     */
    public static void track(BaseParams... params) {
        AdFunSDK adFunSDK = QModuleApi.getModule("/ad/Server");
        if (adFunSDK == null || params == null) {
            return;
        }
        for (BaseParams param : params) {
            if (param != null) {
                adFunSDK.trackEvent(param);
            }
        }
    }
}
