// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustSessionFailure: the backend's refusal of a session.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionFailure {
    public String adid;
    public String message;
    public String timestamp;
    public boolean willRetry;
    public JSONObject jsonResponse;
}
