// Stand-in for the Adjust SDK's com.adjust.sdk.OnDeviceIdsRead: told the Google advertising id (null when it cannot be read).
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
