/*
 * Successful Adjust session report: AdjustSessionFailure's fields without willRetry.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * adjust 会话上报成功
 */
public class AdjustSessionSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public JSONObject jsonResponse;
}
