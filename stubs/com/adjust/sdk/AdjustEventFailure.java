// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustEventFailure: the backend's refusal of a tracked event.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustEventFailure {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public boolean willRetry;
    public JSONObject jsonResponse;
}
