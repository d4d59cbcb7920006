/*
 * AIHelp-only additions to the common operations: callback registration, SDK version, unread
 * polling and an RPA overload without a welcome message.
 */
package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;

/**
 * AIHelp 平台扩展能力
 */
public interface AihelperExtV2 extends CustomerBaseFun {

    void setAihelpCallback(AihelpCallback aihelpCallback);

    String getSDKVersion();

    void setOnUnreadMessageCountPolling();

    void showRPA(String entranceId);
}
