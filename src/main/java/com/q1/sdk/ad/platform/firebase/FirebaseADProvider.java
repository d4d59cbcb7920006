/*
 * Registers FirebaseSDK with the ad platform manager in initModule, keyed by the Firebase platform
 * constant.
 */
package com.q1.sdk.ad.platform.firebase;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

public class FirebaseADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Firebase, FirebaseSDK.class);
    }

}
