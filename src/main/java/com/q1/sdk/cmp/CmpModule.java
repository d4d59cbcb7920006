/*
 * Routes CMP privacy-policy requests to each platform implementation held by the shared
 * CmpPlatformManager. showPrivacyPolicy forwards to every platform named in the setting, and reset
 * clears state on every registered platform.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;

public class CmpModule extends CmpFunSDKModule<CmpPlatformFunIpm, CmpPlatformManager> {

    private static final String TAG = CmpModule.class.getSimpleName() + "_TAG";

    @Override
    public void init() {
    }

    @Override
    public CmpPlatformManager createPlatformManager() {
        return CmpPlatformManager.getInstance();
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        // Each listed platform is handled in turn with the same listener. A platform with no
        // registered implementation is logged and skipped, so the remaining platforms still run.
        PlatformConstants[] platformConstants = privacyPolicySetting.platformConstants;
        for (PlatformConstants constants : platformConstants) {
            CmpPlatformFunIpm cmpSDK = manager.findSDK(constants);
            if (cmpSDK != null) {
                cmpSDK.showPrivacyPolicy(privacyPolicySetting, cmpListener);
            } else {
                LogUtils.e(TAG, "模块未集成：" + constants);
            }
        }

    }

    @Override
    public void reset() {
        for (CmpPlatformFunIpm funIpm : manager.getAllPlatform()) {
            funIpm.reset();
        }
    }
}
