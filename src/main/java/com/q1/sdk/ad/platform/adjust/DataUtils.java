/*
 * Converts between the Adjust SDK's attribution and callback objects and the matching types in
 * com.q1.sdk.ad.server.data, and turns the local log-level and URL-strategy enums into the values
 * the Adjust SDK takes. Each converter builds a new target object and copies fields one at a time
 * by name. A field added on either side is lost in conversion until a line is added here. The
 * methods are static and share no state, so they can be called in any order.
 */
package com.q1.sdk.ad.platform.adjust;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.LogLevel;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustLogLevel;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;
import com.q1.sdk.ad.server.data.AdjustUrlStrategy;

/**
 * The adjust2Native overloads are chosen by the argument's static type, so the declared type at
 * the call site decides which field set is copied.
 */
public class DataUtils {
    /**
     * Copies all eleven attribution fields, from trackerToken through costCurrency, into a fresh
     * Adjust attribution. A null argument throws NullPointerException on the first field read.
     */
    public static AdjustAttribution native2Adjust(com.q1.sdk.ad.server.data.AdjustAttribution nativeAttribution) {
        AdjustAttribution adjustAttribution = new AdjustAttribution();

        adjustAttribution.trackerToken = nativeAttribution.trackerToken;
        adjustAttribution.trackerName = nativeAttribution.trackerName;
        adjustAttribution.network = nativeAttribution.network;
        adjustAttribution.campaign = nativeAttribution.campaign;
        adjustAttribution.adgroup = nativeAttribution.adgroup;
        adjustAttribution.creative = nativeAttribution.creative;
        adjustAttribution.clickLabel = nativeAttribution.clickLabel;
        adjustAttribution.adid = nativeAttribution.adid;
        adjustAttribution.costType = nativeAttribution.costType;
        adjustAttribution.costAmount = nativeAttribution.costAmount;
        adjustAttribution.costCurrency = nativeAttribution.costCurrency;

        return adjustAttribution;
    }

    /**
     * Mirror of native2Adjust over the same eleven fields. Converting an attribution one way and
     * then back leaves those fields unchanged.
     */
    public static com.q1.sdk.ad.server.data.AdjustAttribution adjust2Native(AdjustAttribution adjustAttribution) {
        com.q1.sdk.ad.server.data.AdjustAttribution nativeAttribution = new com.q1.sdk.ad.server.data.AdjustAttribution();

        nativeAttribution.trackerToken = adjustAttribution.trackerToken;
        nativeAttribution.trackerName = adjustAttribution.trackerName;
        nativeAttribution.network = adjustAttribution.network;
        nativeAttribution.campaign = adjustAttribution.campaign;
        nativeAttribution.adgroup = adjustAttribution.adgroup;
        nativeAttribution.creative = adjustAttribution.creative;
        nativeAttribution.clickLabel = adjustAttribution.clickLabel;
        nativeAttribution.adid = adjustAttribution.adid;
        nativeAttribution.costType = adjustAttribution.costType;
        nativeAttribution.costAmount = adjustAttribution.costAmount;
        nativeAttribution.costCurrency = adjustAttribution.costCurrency;

        return nativeAttribution;
    }

    /**
     * Copies six fields: adid, message, timestamp, eventToken, callbackId and jsonResponse.
     */
    public static AdjustEventSuccess adjust2Native(com.adjust.sdk.AdjustEventSuccess adjustEventSuccess) {
        AdjustEventSuccess nativeEventSuccess = new AdjustEventSuccess();

        nativeEventSuccess.adid = adjustEventSuccess.adid;
        nativeEventSuccess.message = adjustEventSuccess.message;
        nativeEventSuccess.timestamp = adjustEventSuccess.timestamp;
        nativeEventSuccess.eventToken = adjustEventSuccess.eventToken;
        nativeEventSuccess.callbackId = adjustEventSuccess.callbackId;
        nativeEventSuccess.jsonResponse = adjustEventSuccess.jsonResponse;

        return nativeEventSuccess;
    }

    /**
     * Same six fields as the event-success conversion, plus willRetry, which only failures carry.
     */
    public static AdjustEventFailure adjust2Native(com.adjust.sdk.AdjustEventFailure adjustEventFailure) {
        AdjustEventFailure nativeEventFailure = new AdjustEventFailure();

        nativeEventFailure.adid = adjustEventFailure.adid;
        nativeEventFailure.message = adjustEventFailure.message;
        nativeEventFailure.timestamp = adjustEventFailure.timestamp;
        nativeEventFailure.eventToken = adjustEventFailure.eventToken;
        nativeEventFailure.callbackId = adjustEventFailure.callbackId;
        nativeEventFailure.jsonResponse = adjustEventFailure.jsonResponse;
        nativeEventFailure.willRetry = adjustEventFailure.willRetry;

        return nativeEventFailure;
    }

    /**
     * Session results have no eventToken or callbackId, so only adid, message, timestamp,
     * jsonResponse and willRetry are copied.
     */
    public static AdjustSessionFailure adjust2Native(com.adjust.sdk.AdjustSessionFailure adjustSessionFailure) {
        AdjustSessionFailure nativeSessionFailure = new AdjustSessionFailure();

        nativeSessionFailure.adid = adjustSessionFailure.adid;
        nativeSessionFailure.message = adjustSessionFailure.message;
        nativeSessionFailure.timestamp = adjustSessionFailure.timestamp;
        nativeSessionFailure.jsonResponse = adjustSessionFailure.jsonResponse;
        nativeSessionFailure.willRetry = adjustSessionFailure.willRetry;

        return nativeSessionFailure;
    }

    /**
     * Copies four fields: adid, message, timestamp and jsonResponse.
     */
    public static AdjustSessionSuccess adjust2Native(com.adjust.sdk.AdjustSessionSuccess adjustSessionSuccess) {
        AdjustSessionSuccess nativeSessionSuccess = new AdjustSessionSuccess();

        nativeSessionSuccess.adid = adjustSessionSuccess.adid;
        nativeSessionSuccess.message = adjustSessionSuccess.message;
        nativeSessionSuccess.timestamp = adjustSessionSuccess.timestamp;
        nativeSessionSuccess.jsonResponse = adjustSessionSuccess.jsonResponse;

        return nativeSessionSuccess;
    }

    /**
     * Each listed local level maps to the Adjust level of the same name, for example WARN to
     * LogLevel.WARN. A constant outside the list falls back to INFO. A null argument throws
     * NullPointerException at the switch, because switching on a null enum does so.
     */
    public static LogLevel logLevelLocal2Adjust(AdjustLogLevel adjustLogLevel) {
        LogLevel logLevel;
        switch (adjustLogLevel) {
            case VERBOSE:
                logLevel = LogLevel.VERBOSE;
                break;
            case DEBUG:
                logLevel = LogLevel.DEBUG;
                break;
            case INFO:
                logLevel = LogLevel.INFO;
                break;
            case WARN:
                logLevel = LogLevel.WARN;
                break;
            case ERROR:
                logLevel = LogLevel.ERROR;
                break;
            case ASSERT:
                logLevel = LogLevel.ASSERT;
                break;
            case SUPRESS:
                logLevel = LogLevel.SUPRESS;
                break;
            default:
                logLevel = LogLevel.INFO;
        }
        return logLevel;
    }

    /**
     * Returns the Adjust strategy text for a constant, for example DATA_RESIDENCY_EU gives
     * "data_residency_eu". It returns an empty string for null or for any unlisted constant, so
     * the caller cannot tell those two cases apart.
     */
    public static String urlStrategyLocal2Adjust(AdjustUrlStrategy adjustUrlStrategy) {
        // Without this check the switch would throw NullPointerException on a null enum.
        if (adjustUrlStrategy == null) {
            return "";
        }
        String urlStrategy;
        switch (adjustUrlStrategy) {
            case DATA_RESIDENCY_EU:
                urlStrategy = "data_residency_eu";
                break;
            case DATA_RESIDENCY_TR:
                urlStrategy = "data_residency_tr";
                break;
            case DATA_RESIDENCY_US:
                urlStrategy = "data_residency_us";
                break;
            case URL_STRATEGY_CHINA:
                urlStrategy = "url_strategy_china";
                break;
            case URL_STRATEGY_INDIA:
                urlStrategy = "url_strategy_india";
                break;
            case URL_STRATEGY_CN:
                urlStrategy = "url_strategy_cn";
                break;
            case URL_STRATEGY_CN_ONLY:
                urlStrategy = "url_strategy_cn_only";
                break;
            default:
                urlStrategy = "";
        }
        return urlStrategy;
    }
}
