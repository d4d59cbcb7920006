// Stand-in for the Facebook SDK's com.facebook.LoggingBehavior (an AAR): which kinds of SDK activity are logged.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
