/*
 * Adjust attribution as public fields, returned by AdjustExt.getAttribution and passed to
 * OnAttributionChangedListener.
 */
package com.q1.sdk.ad.server.data;

/**
 * adjust 归因信息
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    /**
     * A boxed Double, so the value can be null, unlike the primitives in AdParams.
     */
    public Double costAmount;
    public String costCurrency;
}
