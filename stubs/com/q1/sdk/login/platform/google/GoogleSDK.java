// Stand-in for the Google sign-in login platform (an outside sign-in service): see ThirdLoginStandIn.
package com.q1.sdk.login.platform.google;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.platform.ThirdLoginStandIn;

public class GoogleSDK extends ThirdLoginStandIn {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }
}
