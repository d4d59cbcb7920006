/*
 * Singleton that loads AdMob rewarded ads per ad unit id and shows them. loadAdmob stores each
 * loaded ad in a map under its id and then notifies the caller. showAdmob takes the ad out of the
 * map before showing it, so a loaded ad can be shown once; a later show fails with code 2 until
 * the unit is loaded again. Each read and write of the map is synchronized on the map.
 */
package com.q1.sdk.business;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.q1.common.app.ActivityManager;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.ad.server.data.LoadAdError;

import java.util.HashMap;
import java.util.Map;

/**
 * AdMob 激励广告：按广告位加载，展示一次后需重新加载
 */
public class SDKAdApi {

    /**
     * 展示时广告未加载（或已展示过）的错误码
     */
    public static final int ERROR_CODE_NOT_READY = 2;

    /**
     * 已加载、尚未展示的广告，key 为广告位 id
     */
    private final Map<String, RewardedAd> rewardedAds = new HashMap<>();

    /**
     * Holder class: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static final class SDKAdApiHolder {
        private static final SDKAdApi INSTANCE = new SDKAdApi();
    }

    private SDKAdApi() {
    }

    public static SDKAdApi getInstance() {
        return SDKAdApiHolder.INSTANCE;
    }

    /**
     * The callback is called on both outcomes without a null check, so it must not be null;
     * loading uses the application context, not an activity.
     */
    public void loadAdmob(final String adUnitId, final LoadMobAdCallback callback) {
        RewardedAd.load(ActivityManager.getInstance().getApplication(), adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Same lock as in showAdmob, so a store and a removal never overlap.
                synchronized (rewardedAds) {
                    // Replaces any unshown ad already stored for this id, so only the latest load
                    // is kept.
                    rewardedAds.put(adUnitId, rewardedAd);
                }
                // Called after the store, so a show started from this callback finds the ad.
                callback.onAdLoaded(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                // Copies the AdMob error's code and message into this SDK's LoadAdError; nothing
                // is stored, so a show afterwards fails with code 2.
                callback.onAdFailedToLoad(adUnitId, new LoadAdError(loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
    }

    /**
     * One independent load per id, and the shared callback hears once per id; an id listed twice
     * loads twice, and the second load's ad wins.
     */
    public void loadAdmob(String[] adUnitIds, LoadMobAdCallback callback) {
        for (String adUnitId : adUnitIds) {
            loadAdmob(adUnitId, callback);
        }
    }

    /**
     * @param extData 服务端验证的自定义数据
     */
    public void showAdmob(String adUnitId, String extData, final MobAdCallback callback) {
        // Removing rather than reading means a show that fails after this point still uses up the
        // ad.
        RewardedAd rewardedAd;
        synchronized (rewardedAds) {
            rewardedAd = rewardedAds.remove(adUnitId);
        }
        // For example, calling showAdmob("unitA", ...) twice after a single load gives code 2 and
        // "ad not loaded: unitA" on the second call.
        if (rewardedAd == null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_NOT_READY, "ad not loaded: " + adUnitId));
            return;
        }
        // Set before show so that no full-screen event is fired before the forwarding is in place.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Converted into this SDK's AdError, keeping only code and message.
                callback.onAdFailedToShowFullScreenContent(new AdError(adError.getCode(), adError.getMessage()));
            }
        });
        // extData goes out as the custom data of server-side verification for this one showing.
        rewardedAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setCustomData(extData).build());
        // Shown over the current top activity; the reward listener passes the type and the int
        // amount as text.
        rewardedAd.show(ActivityManager.getInstance().getTopActivity(),
                rewardItem -> callback.onUserEarnedReward(rewardItem.getType(), String.valueOf(rewardItem.getAmount())));
    }
}
