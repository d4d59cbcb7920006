/*
 * Adjust-only operations outside AdFunSDK: consent data, attribution listener and lookup, push
 * token, restarting with an AdjustConfigData, and AdMob revenue.
 */
package com.q1.sdk.ad.server.ext;

import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * adjust 平台扩展能力，通过 fundPlatformExt(PlatformConstants.Adjust) 获取
 */
public interface AdjustExt extends DynamicApi {

    void sendDmaToAdjustSdk(UmpDma umpDma);

    void addListener(OnAttributionChangedListener listener);

    AdjustAttribution getAttribution();

    void setPushToken(String pushToken);

    void doNotReadOaid();

    void restartAdjust(AdjustConfigData config);

    /**
     * Takes a revenue amount and currency, network, unit and placement names, and an int precision
     * code, all passed in by the caller.
     */
    void trackAdmobRevenue(double revenue, String currency, String adNetwork, String adUnit, String adPlacement, int precision);
}
