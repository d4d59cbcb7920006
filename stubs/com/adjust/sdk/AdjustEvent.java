// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustEvent: one event with its token, revenue, order id, callback id
// and callback / partner parameters; toString() lists them (that is what Adjust.calls() records).
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;
    private String orderId;
    private String callbackId;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Any revenue and currency are kept here, unlike the real AdjustEvent, which ignores a
     * negative revenue or a revenue without a currency.
     */
    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    @Override
    public String toString() {
        return "token=" + eventToken
                + " revenue=" + revenue
                + " currency=" + currency
                + " orderId=" + orderId
                + " callbackId=" + callbackId
                + " callbackParams=" + callbackParameters
                + " partnerParams=" + partnerParameters;
    }
}
