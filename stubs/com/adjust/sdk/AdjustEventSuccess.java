// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustEventSuccess: the backend's answer to a tracked event.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustEventSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;
}
