/*
 * Registers guest login: when the report module initializes, the Guest platform constant is mapped
 * to GuestSDK in the login platform manager.
 */
package com.q1.sdk.login.platform.guest;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 游客登录Provider
 **/
public class GuestLoginProvider extends ReportProvider {

    @Override
    protected void initModule() {
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Guest, GuestSDK.class);
    }

}
