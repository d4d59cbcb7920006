/*
 * Event-name strings kept in one interface; the values are case-sensitive literals such as
 * FBShareUrl, so callers must copy them exactly.
 */
package com.q1.sdk.window.widgets.constants;

/**
 * Js事件序列
 *
 */
public interface JsEventName {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * inlined into the code that uses them.
     */
    String CLOSE = "close";
    String FB_SHARE_URL = "FBShareUrl";
    String THIRD_SHARE = "thirdShare";
    String SUBMIT = "submit";
    String REPORT = "report";
    String OPEN_NAVIAPP = "openNaviApp";
    String CHECK_SDK_ENVIRONM_INFO = "checkSdkEnvironmInfo";
    String CHECK_SDK_LOCAL_INFO = "checkSdkLocalInfo";
    String CHECK_SDK_THIRD_INFO = "checkSdkThirdInfo";
    String CHECK_SDK_PERMISSION_INFO = "checkSdkPermissionInfo";
    String SHOW_SDK_KEY_INFO = "showSdkKeyInfo";
}
