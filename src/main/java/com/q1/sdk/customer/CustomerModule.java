/*
 * Customer-service module whose platform manager is CustomerPlatformManager.getInstance(), the
 * manager AihelperCustomerProvider registers AIHelp into; init does nothing.
 */
package com.q1.sdk.customer;

import com.q1.sdk.customer.server.CustomerSDKFunModule;

/**
 * 客服模块，平台由 CustomerPlatformManager 管理
 */
public class CustomerModule extends CustomerSDKFunModule<CustomerPlatform, CustomerPlatformManager> {

    @Override
    public void init() {
    }

    @Override
    public CustomerPlatformManager createPlatformManager() {
        return CustomerPlatformManager.getInstance();
    }
}
