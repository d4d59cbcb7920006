/*
 * Base of the single-platform event params. AdModule.trackEvent(BaseParams) picks the target from
 * the nested subclass, so a subclass not tested there is looked up as PlatformConstants.Default.
 * The revenue and currency fields below are shared by all three subclasses.
 */
package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * 广告事件参数，每个子类只属于一个平台
 */
public abstract class BaseParams {
    /**
     * 收入金额，大于0时上报
     */
    public double payRevenue;
    /**
     * 货币
     */
    public String payCurrency;

    /**
     * adjust 事件
     */
    public static class AdjustParams extends BaseParams {
        /**
         * Adjust keeps its extras in two String-valued maps, callBackParams and partnerParams.
         */
        public String eventToken;
        public String orderId;
        public String callBackId;
        public Map<String, String> callBackParams;
        public Map<String, String> partnerParams;
    }

    /**
     * facebook 事件
     */
    public static class FacebookParams extends BaseParams {
        /**
         * Facebook and Firebase both use an event name with Object-valued params, unlike Adjust's
         * string maps.
         */
        public String eventName;
        public Map<String, Object> params;
    }

    /**
     * firebase 事件
     */
    public static class FirebaseParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
    }
}
