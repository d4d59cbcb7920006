/*
 * A single mutable object passed unchanged to every platform by AdModule's broadcast calls. Unset
 * fields read as 0, false or null.
 */
package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * 广告事件参数，各 track 方法按需读取
 */
public class AdParams {
    public String eventToken;
    public String callbackId;
    public String eventName;
    public String orderId;
    public String payCurrency;
    public String contentData;
    public String contentId;
    public String contentType;
    public String registrationMethod;
    public String description;
    public String adType;
    public String searchString;
    public String level;
    /**
     * Free-form key-value extras; null unless the caller sets it.
     */
    public Map<String, String> params;
    /**
     * Primitive doubles can't signal "not set", so an unset amount reads as 0.0.
     */
    public double totalValue;
    public double payRevenue;
    public double value;
    public double totalPrice;
    public double ratingGiven;
    public double price;
    public int numItems;
    public int maxRatingValue;
    public boolean success;
    public boolean paymentInfoAvailable;
}
