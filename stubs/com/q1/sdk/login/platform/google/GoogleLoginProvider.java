// Registers the Google sign-in stand-in with the login platform manager, as GuestLoginProvider registers the guest.
package com.q1.sdk.login.platform.google;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class GoogleLoginProvider extends ReportProvider {

    @Override
    protected void initModule() {
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.GOOGLE, GoogleSDK.class);
    }
}
