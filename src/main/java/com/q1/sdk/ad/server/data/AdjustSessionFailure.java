/*
 * Failed Adjust session report; unlike the event results, it has no eventToken or callbackId.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * adjust 会话上报失败
 */
public class AdjustSessionFailure {
    public String adid;
    public String message;
    public String timestamp;
    public boolean willRetry;
    public JSONObject jsonResponse;
}
