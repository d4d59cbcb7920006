/*
 * Registers CmpModule with the module API under the "/cmp/Server" route when this provider
 * initializes its module.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class CmpProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(CmpModule.class.getName(), ModuleMeta.builderModuleMeta("/cmp/Server", CmpModule.class, true));
    }
}
