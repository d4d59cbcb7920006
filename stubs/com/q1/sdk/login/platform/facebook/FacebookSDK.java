// Stand-in for the Facebook login platform (an outside sign-in service): see ThirdLoginStandIn.
package com.q1.sdk.login.platform.facebook;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.platform.ThirdLoginStandIn;

public class FacebookSDK extends ThirdLoginStandIn {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }
}
