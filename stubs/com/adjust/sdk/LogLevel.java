// Stand-in for the Adjust SDK's com.adjust.sdk.LogLevel (an AAR): how much the SDK logs.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}
