/*
 * Adjust log levels, set through AdjustConfigData.setLogLevel, where INFO is the starting value.
 */
package com.q1.sdk.ad.server.data;

/**
 * adjust 日志等级
 */
public enum AdjustLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}
