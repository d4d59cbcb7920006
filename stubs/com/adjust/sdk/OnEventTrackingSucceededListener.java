// Stand-in for the Adjust SDK's com.adjust.sdk.OnEventTrackingSucceededListener: told an event the backend accepted.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
