/*
 * Holds one built EventParams so it can be sent later as a user event through ReportApi.
 */
package com.q1.sdk.report.data;

import com.q1.sdk.report.ReportApi;

public class ReporterCall {

    private final EventParams eventParams;

    public ReporterCall(EventParams eventParams) {
        this.eventParams = eventParams;
    }

    public void trackUserEvent() {
        ReportApi.trackUserEvent(eventParams);
    }
}
