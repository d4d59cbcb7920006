/*
 * Singleton that supplies CommPlatformManager with the customer-service platform list, a
 * class-name pattern, the CUSTOMER function code and a ReportInitCallback.
 */
package com.q1.sdk.customer;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class CustomerPlatformManager extends CommPlatformManager<CustomerPlatform> {

    /**
     * The pattern has two %s slots. Filling them with "aihelper" and "Aihelper" gives
     * com.q1.sdk.customer.platform.aihelper.AihelperSDK.
     */
    private static final String PATH = "com.q1.sdk.customer.platform.%s.%sSDK";

    /**
     * Holder idiom: the instance is created when getInstance is first called, and class
     * initialization runs once for all threads.
     */
    private static final class CustomerPlatformManagerHandler {
        private static final CustomerPlatformManager CUSTOMER_PLATFORM_MANAGER = new CustomerPlatformManager();
    }

    private CustomerPlatformManager() {
    }

    public static CustomerPlatformManager getInstance() {
        return CustomerPlatformManagerHandler.CUSTOMER_PLATFORM_MANAGER;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        // Builds a new array on each call, so a caller that edits it changes nothing here.
        return new PlatformConstants[]{
                PlatformConstants.Aihelper,
                PlatformConstants.AihelperV1
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CUSTOMER;
    }
}
