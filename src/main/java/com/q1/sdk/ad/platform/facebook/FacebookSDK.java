/*
 * Reports Facebook app events for the ad-platform interface. appInit records whether the Facebook
 * SDK is already initialized and creates the AppEventsLogger that every tracking method writes
 * through. The lifecycle callbacks, the super-property methods and requestApi are empty. The two
 * generic trackEvent methods and trackPayment log nothing unless the SDK was initialized at
 * appInit time. The other track methods skip that check and use the logger directly, so appInit
 * must run first or they throw NullPointerException. Each standard-event method fills a Bundle
 * with Facebook parameter keys and logs the matching standard event, passing a value to sum where
 * it has one.
 */
package com.q1.sdk.ad.platform.facebook;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FacebookSDK implements AdPlatformFunIpm {
    private static final String TAG = FacebookSDK.class.getSimpleName() + "_TAG";

    /**
     * Set only in appInit and never refreshed. If the Facebook SDK initializes after appInit, the
     * guarded methods still return without logging.
     */
    private boolean mInit;
    private Set<String> mKeys;
    /**
     * Null until appInit runs, and every track method dereferences it.
     */
    private AppEventsLogger mLogger;

    @Override
    public void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Only reads the SDK's initialization state and does not initialize it. Debug mode and
     * app-event logging are turned on only when CommonConfig reports a debug build.
     */
    @Override
    public void appInit(CommonConfig config, Application application) {
        mInit = FacebookSdk.isInitialized();
        mLogger = AppEventsLogger.newLogger(application);

        if (CommonConfig.isDebug()) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> superProperties) {

    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {

    }

    /**
     * Builds a Bundle from the custom params, adds the currency when present, and then logs with
     * or without a value to sum. It returns silently when the SDK was not initialized or the event
     * name is empty.
     */
    @Override
    public void trackEvent(BaseParams params) {
        if (!mInit) {
            return;
        }
        // Any BaseParams subtype other than FacebookParams throws ClassCastException here.
        BaseParams.FacebookParams baseParams = (BaseParams.FacebookParams) params;
        String eventName = baseParams.eventName;

        // Covers both null and "" names, so nothing is logged in either case.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        Bundle bundle = new Bundle();

        Map<String, Object> trackParams = baseParams.params;
        // With a null or empty map the bundle can still receive a currency below.
        if (trackParams != null && trackParams.size() > 0) {
            for (Map.Entry<String, Object> entry : trackParams.entrySet()) {
                // Integers and booleans keep their type in the bundle. Every other value is stored
                // as its text, e.g. a Long 7 as "7" and a decimal 1.5 as "1.5"; null stays null.
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt(entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                } else {
                    bundle.putString(entry.getKey(), Objects.toString(entry.getValue(), null));
                }
            }
            //设置参数信息
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set params:" + baseParams.params.toString());
        }

        // The currency key is added only for a non-empty code. Otherwise it is absent and not
        // null.
        if (!TextUtils.isEmpty(baseParams.payCurrency)) {
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set payCurrency:" + baseParams.payCurrency);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, baseParams.payCurrency);
        }

        // Only a positive revenue is passed as the value to sum. For example, 9.99 logs (name,
        // 9.99, bundle), while 0 or a negative amount logs (name, bundle) with no value.
        if (baseParams.payRevenue > 0) {
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " set payRevenue:" + baseParams.payRevenue);
            mLogger.logEvent(eventName, baseParams.payRevenue, bundle);
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " track");
        } else {
            mLogger.logEvent(eventName, bundle);
            LogUtils.d(TAG, "FacebookEvent: " + eventName + " track");
        }
    }

    /**
     * Every param is stored as a string. Only a positive totalValue is sent as the value to sum.
     * Unlike the BaseParams overload, this one sets no currency.
     */
    @Override
    public void trackEvent(AdParams params) {
        if (!mInit) {
            return;
        }
        String eventName = params.eventName;

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        Bundle bundle = new Bundle();

        Map<String, String> trackParams = params.params;
        if (trackParams != null && trackParams.size() > 0) {
            for (Map.Entry<String, String> entry : trackParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        if (params.totalValue > 0) {
            mLogger.logEvent(eventName, params.totalValue, bundle);
        } else {
            mLogger.logEvent(eventName, bundle);
        }
    }

    /**
     * Sends the order id as the content ID. Currency.getInstance needs a valid ISO 4217 code, for
     * example "USD". An unknown code throws IllegalArgumentException and null throws
     * NullPointerException, so the purchase is not logged in either case.
     */
    @Override
    public void trackPayment(AdParams params) {
        if (!mInit) {
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.orderId);
        mLogger.logPurchase(BigDecimal.valueOf(params.payRevenue), Currency.getInstance(params.payCurrency), parameters);
    }

    /**
     * Not guarded by mInit, unlike the generic track methods.
     */
    @Override
    public void trackActivatedApp() {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }

    /**
     * Delegates to trackEvent(AdParams), so it logs params.eventName and is skipped when the SDK
     * was not initialized.
     */
    @Override
    public void trackInstallApp(AdParams params) {
        trackEvent(params);
    }

    /**
     * payRevenue is passed as the value to sum even when it is zero. The currency is put even when
     * it is null.
     */
    @Override
    public void trackAdd2Card(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params.payRevenue, parameters);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, params.registrationMethod);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters);
    }

    /**
     * The success flag is sent as the integer 1 or 0, not as a boolean.
     */
    @Override
    public void trackCompleteTutorial(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, parameters);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, params.description);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, parameters);
    }

    @Override
    public void trackAdClick(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, params.adType);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_AD_CLICK, parameters);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, params.adType);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_AD_IMPRESSION, parameters);
    }

    /**
     * The same value is sent twice, once as the value-to-sum parameter and once as the logged
     * value.
     */
    @Override
    public void trackAddPaymentInfo(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        parameters.putDouble(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, params.value);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params.value, parameters);
    }

    /**
     * Logs the bare standard event. params is ignored, as in the other parameterless events below.
     */
    @Override
    public void trackContact(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_CONTACT);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_CUSTOMIZE_PRODUCT);
    }

    @Override
    public void trackDonate(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_DONATE);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_FIND_LOCATION);
    }

    /**
     * totalPrice is the value to sum. The item count and the 1/0 payment-info flag are sent as
     * integers.
     */
    @Override
    public void trackInitiateCheckout(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, params.numItems);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, params.paymentInfoAvailable ? 1 : 0);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params.totalPrice, parameters);
    }

    /**
     * The rating given is logged as the value to sum, and the maximum rating goes in as an int
     * parameter.
     */
    @Override
    public void trackRate(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_MAX_RATING_VALUE, params.maxRatingValue);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_RATED, params.ratingGiven, parameters);
    }

    @Override
    public void trackSchedule(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SCHEDULE);
    }

    @Override
    public void trackSearch(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, params.searchString);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, params.totalValue, parameters);
    }

    /**
     * price is the value to sum, alongside the order id and currency.
     */
    @Override
    public void trackStartTrial(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, params.orderId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_START_TRIAL, params.price, parameters);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SUBMIT_APPLICATION);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, params.orderId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, params.price, parameters);
    }

    /**
     * The level is sent as text.
     */
    @Override
    public void trackAchieveLevel(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_LEVEL, params.level);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, parameters);
    }

    /**
     * price is the value to sum, and the content fields and currency describe what was viewed.
     */
    @Override
    public void trackViewContent(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params.price, parameters);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params.price, parameters);
    }


    /**
     * Offers no extension API, so callers always receive null.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    /**
     * Identifies this implementation as the Facebook platform to code that dispatches by
     * PlatformConstants.
     */
    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }
}
