// Stand-in for the Adjust SDK's com.adjust.sdk.OnSessionTrackingFailedListener: told a session the backend refused.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData);
}
