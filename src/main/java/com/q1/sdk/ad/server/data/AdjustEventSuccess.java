/*
 * Successful Adjust event report: the same fields as AdjustEventFailure without willRetry, with
 * the raw reply as an org.json object.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * adjust 事件上报成功
 */
public class AdjustEventSuccess {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;
}
