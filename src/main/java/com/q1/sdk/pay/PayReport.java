/*
 * Sends payment events to the report API. The PayParams overloads build their params with
 * PayParamsHelper.getPaymentEventParams and go through trackGoogleDispatch. The Map overloads wrap
 * the given extras and go through trackUserEvent.
 */
package com.q1.sdk.pay;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.constants.ReportConstants;
import com.q1.sdk.report.data.EventParams;

import java.util.Map;

/**
 * 支付相关事件上报
 */
public class PayReport {
    private static final String LOG_PAY_LOGCAT = PayReport.class.getSimpleName();

    public static void track(PayParams payParams, String action) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(payParams);
        eventParams.setAction(action);
        LogUtils.i(LOG_PAY_LOGCAT + "Acme事件上报"
                + ", 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
        ReportApi.trackGoogleDispatch(eventParams);

    }

    /**
     * Appends the result to the existing extra string, starting from "" when it is null. For
     * example, code 1002 with message "busy" adds "code=1002;message=busy;". Unlike the first
     * overload, it writes no log.
     */
    public static void track(PayParams payParams, String action, int code, String message) {
        EventParams eventParams = PayParamsHelper.getPaymentEventParams(payParams);
        eventParams.setAction(action);
        String extra = eventParams.getExtra();
        extra = extra == null ? "" : extra;
        extra += "code=" + code + ";message=" + message + ";";
        eventParams.setExtra(extra);
        ReportApi.trackGoogleDispatch(eventParams);

    }

    public static void track(Map<String, Object> extras, String action) {
        EventParams eventParams = new EventParams.Builder()
                .action(action)
                .extras(extras)
                .build();
        ReportApi.trackUserEvent(eventParams);
        LogUtils.i(LOG_PAY_LOGCAT, "Acme事件上报"
                + ", 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }

    /**
     * Puts the result code and message into the caller's own map before building the event, so the
     * caller sees those two entries afterwards.
     */
    public static void track(Map<String, Object> extras, String action, int code, String message) {
        extras.put(ReportConstants.RESULT_CODE, code);
        extras.put("message", message);
        EventParams eventParams = new EventParams.Builder()
                .action(action)
                .extras(extras)
                .build();
        ReportApi.trackUserEvent(eventParams);
        LogUtils.i(LOG_PAY_LOGCAT, "Acme事件上报"
                + ", 事件名 = " + action
                + ", 事件属性 = " + GsonUtils.toJson(eventParams));
    }
}
