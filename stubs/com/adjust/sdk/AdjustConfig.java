// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustConfig: the settings Adjust.onCreate starts with. It keeps
// every value it is given; toString() lists them (that is what Adjust.calls() records for onCreate).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private final boolean allowSuppressLogLevel;
    private String sdkPrefix;
    private String userAgent;
    private String appSecret;
    private Boolean eventBufferingEnabled;
    private boolean sendInBackground;
    private LogLevel logLevel = LogLevel.INFO;
    private String processName;
    private String defaultTracker;
    private boolean deviceKnown;
    private double delayStart;
    private String externalDeviceId;
    private boolean preinstallTrackingEnabled;
    private boolean needsCost;
    private String urlStrategy;
    private String fbAppId;
    OnAttributionChangedListener onAttributionChangedListener;
    OnEventTrackingSucceededListener onEventTrackingSucceededListener;
    OnEventTrackingFailedListener onEventTrackingFailedListener;
    OnSessionTrackingSucceededListener onSessionTrackingSucceededListener;
    OnSessionTrackingFailedListener onSessionTrackingFailedListener;
    OnDeeplinkResponseListener onDeeplinkResponseListener;

    /**
     * The context argument is dropped in this stub, while the real AdjustConfig keeps the context
     * it is given for the SDK to use later.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.appToken = appToken;
        this.environment = environment;
        this.allowSuppressLogLevel = allowSuppressLogLevel;
    }

    public void setSdkPrefix(String sdkPrefix) {
        this.sdkPrefix = sdkPrefix;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecret = secretId + ":" + info1 + "," + info2 + "," + info3 + "," + info4;
    }

    public void setEventBufferingEnabled(Boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setDefaultTracker(String defaultTracker) {
        this.defaultTracker = defaultTracker;
    }

    public void setDeviceKnown(boolean deviceKnown) {
        this.deviceKnown = deviceKnown;
    }

    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    public void setPreinstallTrackingEnabled(boolean preinstallTrackingEnabled) {
        this.preinstallTrackingEnabled = preinstallTrackingEnabled;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        this.onEventTrackingSucceededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        this.onEventTrackingFailedListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        this.onSessionTrackingSucceededListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        this.onSessionTrackingFailedListener = listener;
    }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) {
        this.onDeeplinkResponseListener = listener;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken
                + " environment=" + environment
                + " allowSuppressLogLevel=" + allowSuppressLogLevel
                + " sdkPrefix=" + sdkPrefix
                + " userAgent=" + userAgent
                + " appSecret=" + appSecret
                + " eventBufferingEnabled=" + eventBufferingEnabled
                + " sendInBackground=" + sendInBackground
                + " logLevel=" + logLevel
                + " processName=" + processName
                + " defaultTracker=" + defaultTracker
                + " deviceKnown=" + deviceKnown
                + " delayStart=" + delayStart
                + " externalDeviceId=" + externalDeviceId
                + " preinstallTrackingEnabled=" + preinstallTrackingEnabled
                + " needsCost=" + needsCost
                + " urlStrategy=" + urlStrategy
                + " fbAppId=" + fbAppId
                + " listeners=" + (onAttributionChangedListener != null) + "," + (onEventTrackingSucceededListener != null)
                + "," + (onEventTrackingFailedListener != null) + "," + (onSessionTrackingSucceededListener != null)
                + "," + (onSessionTrackingFailedListener != null) + "," + (onDeeplinkResponseListener != null);
    }
}
