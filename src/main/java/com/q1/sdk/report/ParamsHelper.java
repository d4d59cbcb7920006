/*
 * Builds new HashMap parameter maps for reports, either from parallel key and value arrays or from
 * a single pair; getPropertiesMap covers the message-plus-result-code case.
 */
package com.q1.sdk.report;

import com.q1.sdk.report.constants.ReportConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装上报参数
 */
public class ParamsHelper {

    /**
     * keys[i] 对应 values[i]
     */
    public static Map<String, Object> createParams(String[] keys, Object[] values) {
        Map<String, Object> params = new HashMap<>();
        // Length follows keys: a shorter values array throws ArrayIndexOutOfBoundsException, extra
        // values are ignored, and a repeated key keeps its last value.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        return params;
    }

    public static Map<String, Object> createParams(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    public static Map<String, Object> getPropertiesMap(String msg, int code) {
        return createParams(new String[]{ReportConstants.MSG, ReportConstants.RESULT_CODE}, new Object[]{msg, code});
    }
}
