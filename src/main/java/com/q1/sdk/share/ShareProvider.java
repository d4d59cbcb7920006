package com.q1.sdk.share;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 分享模块ModuleProvider
 */
public class ShareProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Registers ShareModule under the route "/share/Server", keyed by its class name.
        QModuleApi.addModuleConfig(ShareModule.class.getName(), ModuleMeta.builderModuleMeta("/share/Server", ShareModule.class, true));
    }
}
