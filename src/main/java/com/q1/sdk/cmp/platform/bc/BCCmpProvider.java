/*
 * Registers BcSDK as the BC platform class in the shared CmpPlatformManager when this provider
 * initializes.
 */
package com.q1.sdk.cmp.platform.bc;

import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

public class BCCmpProvider extends ReportProvider {
    @Override
    protected void initModule() {
        CmpPlatformManager.getInstance().addPlatformClass(PlatformConstants.BC, BcSDK.class);
    }
}
