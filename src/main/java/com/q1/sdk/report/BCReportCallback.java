/*
 * Callbacks carrying EventParams for the user, start and general third-party tracking events.
 */
package com.q1.sdk.report;

import com.q1.sdk.report.data.EventParams;

/**
 * 第三方打点回调
 */
public interface BCReportCallback {

    void trackThirdUserEvent(EventParams eventParams);

    void trackThirdStartEvent(EventParams eventParams);

    void trackThirdTrackEvent(EventParams eventParams);
}
