package com.q1.sdk.ad.platform.facebook;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

/**
 * Registers FacebookSDK as the class the ad platform manager uses for the Facebook platform
 * constant.
 */
public class FacebookADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Facebook, FacebookSDK.class);
    }

}
