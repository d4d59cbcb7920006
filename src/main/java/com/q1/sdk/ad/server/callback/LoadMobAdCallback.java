package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.LoadAdError;

/**
 * AdMob 激励广告加载回调
 */
public interface LoadMobAdCallback {
    void onAdFailedToLoad(String adUnitId, LoadAdError loadAdError);

    /**
     * @param adUnitId 加载成功的广告位 id
     */
    void onAdLoaded(String adUnitId);
}
