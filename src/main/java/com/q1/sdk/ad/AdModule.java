/*
 * Routes the ad module's tracking calls to the ad platform objects held by the shared
 * AdPlatformManager, which createPlatformManager hands to the inherited manager field. A
 * BaseParams event goes to the one platform matching its nested subclass. AdParams events and
 * trackActivatedApp pass through toAll to every platform from getAllPlatform. Super property calls
 * reach only the platform named in the call. Each path returns quietly when manager is null.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Map;

/**
 * 广告模块 ("/ad/Server")：BaseParams 事件按参数类型只发给对应平台，其余事件发给每个初始化成功的平台
 */
public class AdModule extends AdFunSDKModule<AdPlatformFunIpm, AdPlatformManager> {

    /**
     * Log tag, for example "AdModule_TAG", used when no platform object exists for a BaseParams
     * event.
     */
    private static final String TAG = AdModule.class.getSimpleName() + "_TAG";

    /**
     * Lets each broadcast method give toAll a single call as a lambda, so the loop over platforms
     * is written only once.
     */
    private interface Track {
        void to(AdPlatformFunIpm sdk);
    }

    /**
     * Empty: the module itself needs no setup, and the platforms come from the manager.
     */
    @Override
    public void init() {
    }

    /**
     * Returns the singleton, so every AdModule and every provider that registers a platform class
     * work on the same platform set.
     */
    @Override
    public AdPlatformManager createPlatformManager() {
        return AdPlatformManager.getInstance();
    }

    /**
     * 每个平台只接受自己的参数类型（平台内直接强转），所以不能广播
     */
    @Override
    public void trackEvent(BaseParams params) {
        // A null manager or null params drops the event without logging.
        if (manager == null || params == null) {
            return;
        }
        // Default stays chosen for a BaseParams subclass other than the three tested below, and
        // that value is then passed to findSDK.
        PlatformConstants platform = PlatformConstants.Default;
        // For example, a FacebookParams selects Facebook, so the Adjust and Firebase objects never
        // see it and never face its cast.
        if (params instanceof BaseParams.AdjustParams) {
            platform = PlatformConstants.Adjust;
        } else if (params instanceof BaseParams.FacebookParams) {
            platform = PlatformConstants.Facebook;
        } else if (params instanceof BaseParams.FirebaseParams) {
            platform = PlatformConstants.Firebase;
        }
        // A null result is logged with the platform name and the event is dropped; no other
        // platform is tried.
        AdPlatformFunIpm sdk = manager.findSDK(platform);
        if (sdk != null) {
            sdk.trackEvent(params);
        } else {
            LogUtils.e(TAG, "模块未集成：" + platform);
        }
    }

    /**
     * Calls track once for each platform the manager returns, in its iteration order; an exception
     * from one platform stops the loop, so later platforms miss that call.
     */
    private void toAll(Track track) {
        if (manager == null) {
            return;
        }
        for (AdPlatformFunIpm sdk : manager.getAllPlatform()) {
            track.to(sdk);
        }
    }

    /**
     * Unlike the BaseParams overload, params is not null-checked here, and every platform receives
     * the same instance, null included.
     */
    @Override
    public void trackEvent(final AdParams params) {
        // The lambda captures params, so each platform gets the same object; a change one platform
        // makes is visible to the platforms after it.
        toAll(sdk -> sdk.trackEvent(params));
    }

    @Override
    public void trackPayment(final AdParams params) {
        toAll(sdk -> sdk.trackPayment(params));
    }

    @Override
    public void trackInstallApp(final AdParams params) {
        toAll(sdk -> sdk.trackInstallApp(params));
    }

    /**
     * The only broadcast event with no parameters.
     */
    @Override
    public void trackActivatedApp() {
        toAll(sdk -> sdk.trackActivatedApp());
    }

    @Override
    public void trackAdd2Card(final AdParams params) {
        toAll(sdk -> sdk.trackAdd2Card(params));
    }

    @Override
    public void trackCompleteRegistration(final AdParams params) {
        toAll(sdk -> sdk.trackCompleteRegistration(params));
    }

    @Override
    public void trackCompleteTutorial(final AdParams params) {
        toAll(sdk -> sdk.trackCompleteTutorial(params));
    }

    @Override
    public void trackUnlockAchievement(final AdParams params) {
        toAll(sdk -> sdk.trackUnlockAchievement(params));
    }

    @Override
    public void trackAdClick(final AdParams params) {
        toAll(sdk -> sdk.trackAdClick(params));
    }

    @Override
    public void trackAdImpression(final AdParams params) {
        toAll(sdk -> sdk.trackAdImpression(params));
    }

    @Override
    public void trackAddPaymentInfo(final AdParams params) {
        toAll(sdk -> sdk.trackAddPaymentInfo(params));
    }

    @Override
    public void trackContact(final AdParams params) {
        toAll(sdk -> sdk.trackContact(params));
    }

    @Override
    public void trackCustomizeProduct(final AdParams params) {
        toAll(sdk -> sdk.trackCustomizeProduct(params));
    }

    @Override
    public void trackDonate(final AdParams params) {
        toAll(sdk -> sdk.trackDonate(params));
    }

    @Override
    public void trackFindLocation(final AdParams params) {
        toAll(sdk -> sdk.trackFindLocation(params));
    }

    @Override
    public void trackInitiateCheckout(final AdParams params) {
        toAll(sdk -> sdk.trackInitiateCheckout(params));
    }

    @Override
    public void trackRate(final AdParams params) {
        toAll(sdk -> sdk.trackRate(params));
    }

    @Override
    public void trackSchedule(final AdParams params) {
        toAll(sdk -> sdk.trackSchedule(params));
    }

    @Override
    public void trackSearch(final AdParams params) {
        toAll(sdk -> sdk.trackSearch(params));
    }

    @Override
    public void trackSpendCredits(final AdParams params) {
        toAll(sdk -> sdk.trackSpendCredits(params));
    }

    @Override
    public void trackStartTrial(final AdParams params) {
        toAll(sdk -> sdk.trackStartTrial(params));
    }

    @Override
    public void trackSubmitApplication(final AdParams params) {
        toAll(sdk -> sdk.trackSubmitApplication(params));
    }

    @Override
    public void trackSubscribe(final AdParams params) {
        toAll(sdk -> sdk.trackSubscribe(params));
    }

    @Override
    public void trackAchieveLevel(final AdParams params) {
        toAll(sdk -> sdk.trackAchieveLevel(params));
    }

    @Override
    public void trackViewContent(final AdParams params) {
        toAll(sdk -> sdk.trackViewContent(params));
    }

    @Override
    public void trackAdd2WishList(final AdParams params) {
        toAll(sdk -> sdk.trackAdd2WishList(params));
    }

    /**
     * 只发给参数指定的平台
     */
    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> superProperties) {
        // Same target rule as trackEvent(BaseParams), but a missing platform is ignored without a
        // log.
        if (manager == null) {
            return;
        }
        AdPlatformFunIpm sdk = manager.findSDK(platform);
        if (sdk != null) {
            // The platform constant is passed on as well, so the platform object gets the same
            // value the lookup used.
            sdk.registerSuperProperties(platform, superProperties);
        }
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        // Mirrors registerSuperProperties: no manager or no platform object means nothing is
        // cleared.
        if (manager == null) {
            return;
        }
        AdPlatformFunIpm sdk = manager.findSDK(platform);
        if (sdk != null) {
            sdk.clearSuperProperties(platform);
        }
    }
}
