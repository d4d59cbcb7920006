/*
 * Static pass-through methods that give event params unchanged to ReportApi's user-event and
 * start-event methods.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;

/**
 * 对外开放的上报接口
 */
public class SDKOpenReportApi {

    /**
     * 用户行为事件
     */
    public static void trackUserEvent(EventParams eventParams) {
        ReportApi.trackUserEvent(eventParams);
    }

    /**
     * 启动事件
     */
    public static void trackStartEvent(EventParams eventParams) {
        ReportApi.trackStartEvent(eventParams);
    }
}
