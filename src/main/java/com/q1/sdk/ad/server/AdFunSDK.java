/*
 * Event contract for the ad module, which AdModule implements by forwarding calls to platform
 * objects that have the same methods. There is one method per event kind, plus two calls for super
 * properties. A platform's AdFunSDK object may be sent every AdParams event, but only the
 * BaseParams events of its own subclass.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.FunModule;

import java.util.Map;

/**
 * 广告模块 ("/ad/Server") 与各广告平台共同的事件接口
 */
public interface AdFunSDK extends FunModule {

    /**
     * AdModule sends this overload to every platform, unlike the BaseParams one.
     */
    void trackEvent(AdParams params);

    /**
     * 按参数类型只发给对应平台
     */
    void trackEvent(BaseParams params);

    /**
     * AdParams carries payRevenue and payCurrency for this call among its many fields.
     */
    void trackPayment(AdParams params);

    void trackInstallApp(AdParams params);

    /**
     * Has no params, so a platform reports it from its own state alone.
     */
    void trackActivatedApp();

    void trackAdd2Card(AdParams params);

    void trackCompleteRegistration(AdParams params);

    void trackCompleteTutorial(AdParams params);

    void trackUnlockAchievement(AdParams params);

    void trackAdClick(AdParams params);

    void trackAdImpression(AdParams params);

    void trackAddPaymentInfo(AdParams params);

    void trackContact(AdParams params);

    void trackCustomizeProduct(AdParams params);

    void trackDonate(AdParams params);

    void trackFindLocation(AdParams params);

    void trackInitiateCheckout(AdParams params);

    void trackRate(AdParams params);

    void trackSchedule(AdParams params);

    void trackSearch(AdParams params);

    void trackSpendCredits(AdParams params);

    void trackStartTrial(AdParams params);

    void trackSubmitApplication(AdParams params);

    void trackSubscribe(AdParams params);

    void trackAchieveLevel(AdParams params);

    void trackViewContent(AdParams params);

    void trackAdd2WishList(AdParams params);

    /**
     * Takes a platform argument so the module can choose the target; the platform object then gets
     * the same value.
     */
    void registerSuperProperties(PlatformConstants platform, Map<String, String> superProperties);

    /**
     * Like registerSuperProperties, AdModule sends this only to the named platform.
     */
    void clearSuperProperties(PlatformConstants platform);
}
