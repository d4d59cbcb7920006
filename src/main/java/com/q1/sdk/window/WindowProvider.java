package com.q1.sdk.window;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class WindowProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Registers WindowModule under the route "/window/Server", keyed by its class name.
        QModuleApi.addModuleConfig(WindowModule.class.getName(), ModuleMeta.builderModuleMeta("/window/Server", WindowModule.class, true));
    }
}
