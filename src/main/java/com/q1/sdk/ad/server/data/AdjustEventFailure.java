/*
 * Failed Adjust event report as public fields; willRetry is what sets it apart from
 * AdjustEventSuccess.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

/**
 * adjust 事件上报失败
 */
public class AdjustEventFailure {
    public String adid;
    public String message;
    public String timestamp;
    public String eventToken;
    public String callbackId;
    /**
     * Reports whether the failed event is to be resent.
     */
    public boolean willRetry;
    public JSONObject jsonResponse;
}
