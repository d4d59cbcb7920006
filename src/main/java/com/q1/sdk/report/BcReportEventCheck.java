/*
 * Debug logging of report events: while the stored check id is non-empty, each event's action,
 * extra, extras and properties are logged together with that id; otherwise the call does nothing.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.utils.ReportSpUtils;

/**
 * 测试工具：开启 checkid 后打印每个冰川事件，供核对
 */
public class BcReportEventCheck {

    private static final String TAG = "BcReportEventCheck";

    public static void checkEvent(EventParams eventParams) {
        String checkID = ReportSpUtils.checkID();
        if (TextUtils.isEmpty(checkID)) {
            return;
        }
        LogUtils.d(TAG, "checkid:" + checkID + ", action:" + eventParams.getAction()
                + ", extra:" + eventParams.getExtra() + ", extras:" + eventParams.getExtras()
                + ", properties:" + eventParams.getProperties());
    }
}
