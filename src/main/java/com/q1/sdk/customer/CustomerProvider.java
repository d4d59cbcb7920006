package com.q1.sdk.customer;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 客服模块ModuleProvider
 */
public class CustomerProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Registers CustomerModule under the route "/customer/Server", keyed by its class name.
        QModuleApi.addModuleConfig(CustomerModule.class.getName(), ModuleMeta.builderModuleMeta("/customer/Server", CustomerModule.class, true));
    }
}
