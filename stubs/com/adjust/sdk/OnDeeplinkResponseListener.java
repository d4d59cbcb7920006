// Stand-in for the Adjust SDK's com.adjust.sdk.OnDeeplinkResponseListener: asked whether to open a deferred deep link.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
