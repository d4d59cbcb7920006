package com.q1.sdk.expand;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 扩展模块ModuleProvider
 */
public class ExpandProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Registers ExpandModule under the route "/expand/Server", keyed by its class name.
        QModuleApi.addModuleConfig(ExpandModule.class.getName(), ModuleMeta.builderModuleMeta("/expand/Server", ExpandModule.class, true));
    }
}
