/*
 * Registers PayModule as a singleton at route "/pay/Server", keyed by its class name, when the
 * provider's initModule hook runs.
 */
package com.q1.sdk.pay;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 支付模块ModuleProvider
 */
public class PayProvider extends ReportProvider {
    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(PayModule.class.getName(), ModuleMeta.builderModuleMeta("/pay/Server", PayModule.class, true));
    }
}
