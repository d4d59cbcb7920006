// Registers the Google Play Billing stand-in (GooglePaySDK) as the GOOGLE pay platform, as a platform's provider does.
package com.q1.sdk.pay.platform.google;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class GooglePayProvider extends ReportProvider {

    @Override
    protected void initModule() {
        PayFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.GOOGLE, GooglePaySDK.class);
    }
}
