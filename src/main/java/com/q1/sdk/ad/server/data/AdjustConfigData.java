/*
 * Adjust start-up options held as private fields; an instance is handed to AdjustExt.restartAdjust
 * or given per platform in AdFunConfig. Only listener, properties, eventBufferingEnabled,
 * sendInBackground, logLevel, deviceKnown, delayStart, preinstallTrackingEnabled and needsCost
 * have setters. The other fields can't be changed through this class's methods, so on a new
 * instance they read as false, 0 or null. toString prints most fields but leaves out listener and
 * info1 to info4.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.ad.server.callback.AdjustListener;

import java.util.Map;

/**
 * adjust 初始化属性配置，由应用在 AdFunConfig 中按 Adjust 平台传入
 */
public class AdjustConfigData {
    /**
     * No setter, so through this class it stays false.
     */
    private boolean allowSuppressLogLevel;
    /**
     * Stored by reference through setListener; toString omits it.
     */
    private AdjustListener listener;
    private String sdkPrefix;
    private String userAgent;
    /**
     * A primitive long: unset reads as 0, not null.
     */
    private long secretId;
    /**
     * info1 to info4 have only getters and are left out of toString.
     */
    private long info1;
    private long info2;
    private long info3;
    private long info4;
    /**
     * setProperties keeps the caller's map itself, so later changes to that map show through
     * getProperties and toString.
     */
    private Map<String, String> properties;
    private boolean eventBufferingEnabled;
    private boolean sendInBackground;
    /**
     * The only field given a starting value: a new instance reports INFO until setLogLevel changes
     * it.
     */
    private AdjustLogLevel logLevel = AdjustLogLevel.INFO;
    private String processName;
    private String defaultTracker;
    private boolean deviceKnown;
    private double delayStart;
    private String externalDeviceId;
    private boolean preinstallTrackingEnabled;
    private boolean needsCost;
    /**
     * Kept apart from adjustUrlStrategy below, and both are read-only here; a reader must check
     * each one.
     */
    private String urlStrategy;
    private AdjustUrlStrategy adjustUrlStrategy;

    public boolean isAllowSuppressLogLevel() {
        return allowSuppressLogLevel;
    }

    public AdjustListener getListener() {
        return listener;
    }

    /**
     * Accepts null, which clears the listener.
     */
    public void setListener(AdjustListener listener) {
        this.listener = listener;
    }

    public String getSdkPrefix() {
        return sdkPrefix;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public long getSecretId() {
        return secretId;
    }

    public long getInfo1() {
        return info1;
    }

    public long getInfo2() {
        return info2;
    }

    public long getInfo3() {
        return info3;
    }

    public long getInfo4() {
        return info4;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Not copied: the same map object is shared with the caller.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public boolean isEventBufferingEnabled() {
        return eventBufferingEnabled;
    }

    public void setEventBufferingEnabled(boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public boolean isSendInBackground() {
        return sendInBackground;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public AdjustLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Accepts null, after which getLogLevel returns null instead of INFO.
     */
    public void setLogLevel(AdjustLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public String getProcessName() {
        return processName;
    }

    public String getDefaultTracker() {
        return defaultTracker;
    }

    public boolean isDeviceKnown() {
        return deviceKnown;
    }

    public void setDeviceKnown(boolean deviceKnown) {
        this.deviceKnown = deviceKnown;
    }

    public double getDelayStart() {
        return delayStart;
    }

    /**
     * Stored as given; the value isn't checked against any range.
     */
    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    public boolean isPreinstallTrackingEnabled() {
        return preinstallTrackingEnabled;
    }

    public void setPreinstallTrackingEnabled(boolean preinstallTrackingEnabled) {
        this.preinstallTrackingEnabled = preinstallTrackingEnabled;
    }

    public boolean isNeedsCost() {
        return needsCost;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public String getUrlStrategy() {
        return urlStrategy;
    }

    public AdjustUrlStrategy getAdjustUrlStrategy() {
        return adjustUrlStrategy;
    }

    @Override
    public String toString() {
        // Strings are quoted and null shows as 'null'; the map prints through its own toString.
        return "AdjustConfigData{" +
                "allowSuppressLogLevel=" + allowSuppressLogLevel +
                ", sdkPrefix='" + sdkPrefix + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", secretId=" + secretId +
                ", properties=" + properties +
                ", eventBufferingEnabled=" + eventBufferingEnabled +
                ", sendInBackground=" + sendInBackground +
                ", logLevel=" + logLevel +
                ", processName='" + processName + '\'' +
                ", defaultTracker='" + defaultTracker + '\'' +
                ", deviceKnown=" + deviceKnown +
                ", delayStart=" + delayStart +
                ", externalDeviceId='" + externalDeviceId + '\'' +
                ", preinstallTrackingEnabled=" + preinstallTrackingEnabled +
                ", needsCost=" + needsCost +
                ", urlStrategy='" + urlStrategy + '\'' +
                ", adjustUrlStrategy=" + adjustUrlStrategy +
                '}';
    }
}
