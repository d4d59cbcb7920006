/*
 * AdMob rewarded ad events for SDKAdApi.showAdmob, which forwards each AdMob callback to the
 * method of the same name here; all methods are empty, so unhandled events are ignored.
 */
package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdError;

/**
 * AdMob 激励广告展示回调，按需重写
 */
public abstract class MobAdCallback {

    /**
     * The amount arrives as text: SDKAdApi turns an int amount of 10 into "10".
     */
    public void onUserEarnedReward(String rewardType, String rewardValue) {
    }

    /**
     * Also called by SDKAdApi with code 2 when no loaded ad exists for the unit id.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
