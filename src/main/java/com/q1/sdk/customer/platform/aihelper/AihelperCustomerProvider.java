package com.q1.sdk.customer.platform.aihelper;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class AihelperCustomerProvider extends ReportProvider {
    @Override
    protected void initModule() {
        // Registers AihelperSDK as the implementation class for PlatformConstants.Aihelper on the
        // shared manager.
        CustomerPlatformManager.getInstance().addPlatformClass(PlatformConstants.Aihelper, AihelperSDK.class);
    }
}
