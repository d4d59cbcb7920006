package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.sdk.FunModule;

/**
 * Contract of the "/cmp/Server" module and of its platforms.
 */
public interface CmpFunSDK extends FunModule {

    void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener);

    void reset();
}
