package com.q1.sdk.ad;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class AdProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Registers AdModule under the route "/ad/Server", keyed by its class name.
        QModuleApi.addModuleConfig(AdModule.class.getName(), ModuleMeta.builderModuleMeta("/ad/Server", AdModule.class, true));
    }
}
