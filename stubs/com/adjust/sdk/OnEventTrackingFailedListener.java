// Stand-in for the Adjust SDK's com.adjust.sdk.OnEventTrackingFailedListener: told an event the backend refused.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
