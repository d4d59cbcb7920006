// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustSessionSuccess: the backend's answer to a session.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
}
