/*
 * Registers LoginModule with the module API under the route "/login/Server" when the provider
 * initialises its module.
 */
package com.q1.sdk.login;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 登录模块ModuleProvider
 */
public class LoginProvider extends ReportProvider {
  @Override
  protected void initModule() {
    QModuleApi.addModuleConfig(
        LoginModule.class.getName(),
        ModuleMeta.builderModuleMeta("/login/Server", LoginModule.class, true));
  }
}
