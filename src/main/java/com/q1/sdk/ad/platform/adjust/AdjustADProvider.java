package com.q1.sdk.ad.platform.adjust;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

/**
 * Registers AdjustSDK as the class the ad platform manager uses for the Adjust platform constant.
 */
public class AdjustADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Adjust, AdjustSDK.class);
    }

}
