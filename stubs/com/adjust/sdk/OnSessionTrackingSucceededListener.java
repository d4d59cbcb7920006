// Stand-in for the Adjust SDK's com.adjust.sdk.OnSessionTrackingSucceededListener: told a session the backend accepted.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}
