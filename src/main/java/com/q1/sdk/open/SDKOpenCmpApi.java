/*
 * Shows the privacy policy through the "/cmp/Server" module, but only after the app-setting
 * request has finished. If the module is not registered, the listener is answered at once with
 * PrivacyStatus.PrivacyNoOpen.
 */
package com.q1.sdk.open;

import com.q1.sdk.cmp.server.CmpFunSDK;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;

/**
 * CMP 对外接口
 */
public class SDKOpenCmpApi {
    private static final String TAG = "SDKOpenCmpApi";

    /**
     * 展示隐私协议，结果通过 listener 回调。隐私协议开关来自SDK配置，等配置请求结束后再展示
     */
    public static void showPrivacyPolicy(final PrivacyPolicySetting setting, final BcCmpListenter listener) {
        final CmpFunSDK cmpModule = QModuleApi.getModule("/cmp/Server");
        if (cmpModule == null) {
            // 未集成 CMP 模块时视为未开启隐私协议
            LogUtils.w(TAG, "CMP模块未集成");
            listener.onAgreePolicy(PrivacyStatus.PrivacyNoOpen);
            return;
        }
        // The Runnable may run later from the request's onFinish callback, which is why the
        // module, setting and listener are captured as finals.
        SDKOpenApi.runAfterAppSetting(new Runnable() {
            @Override
            public void run() {
                cmpModule.showPrivacyPolicy(setting, listener);
            }
        });
    }
}
