/*
 * Passes analytics events, purchase records, default event parameters and consent state from the
 * SDK's common ad interfaces to Firebase Analytics. appInit must run first: it sets the init flag
 * and obtains the FirebaseAnalytics instance, and the tracking and super-property methods return
 * early until the flag is set. If the app's string resource Q1_BC_FIREBASE_WAIT_CMP equals "1",
 * appInit also subscribes to consent data on the live-data bus and turns each update into a
 * setConsent call. The named track methods hand their parameters to the string-map trackEvent,
 * while trackPayment logs the purchase event itself; the lifecycle callbacks do nothing.
 */
package com.q1.sdk.ad.platform.firebase;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.FirebaseExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseSDK implements AdPlatformFunIpm, FirebaseExt {


    public static final String TAG = "FirebaseAdvertiser";
    /**
     * Set once in appInit and never cleared; trackEvent, trackPayment and registerSuperProperties
     * do nothing while it is false.
     */
    private boolean mInit;
    /**
     * Obtained in appInit from the Application, so it is null until appInit runs.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the key set of the last map given to registerSuperProperties; it is a view backed by
     * that map, so later changes to the map show through.
     */
    private Set<String> mKeys;

    /**
     * Resource value that turns on waiting for consent data; any other value leaves consent unset
     * by appInit.
     */
    public static final String Q1_BC_FIREBASE_WAIT_CMP_ONE = "1";

    /**
     * The same constant FirebaseADProvider uses to register this class with the platform manager.
     */
    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Firebase;
    }

    /**
     * Setup happens in appInit instead, which receives the Application this class needs.
     */
    @Override
    public void init() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }



    /**
     * Each call creates a new FirebaseAnalytics reference and, when the resource matches, adds
     * another observer, so calling it twice would forward every consent update twice.
     */
    @Override
    public void appInit(CommonConfig config, Application application) {
        mInit = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
        // The resource is looked up by name on the Application, and only the exact text "1"
        // matches.
        if (TextUtils.equals(ResUtils.getStringValue(application, "Q1_BC_FIREBASE_WAIT_CMP"), Q1_BC_FIREBASE_WAIT_CMP_ONE)) {
            LogUtils.d("FirebaseAdvertiser设置监听等待ump结果");
            // observeForever has no lifecycle owner, so the observer stays registered for as long
            // as the bus holds it.
            LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class)
                    .observeForever(new Observer<UmpDma>() {
                        @Override
                        public void onChanged(UmpDma umpDma) {
                            sendDmaToFirebaseSdk(umpDma);
                        }
                    });
        }
    }

    /**
     * 将UmpDma的数据传递给Firebase sdk
     */
    @Override
    public void sendDmaToFirebaseSdk(UmpDma umpDma) {
        LogUtils.d("UmpManager", "收到消息，将dma数据传给firebase：" + GsonUtils.toJson(umpDma));
        // EnumMap keyed by ConsentType keeps one status per consent type.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        // Only the exact string "1" grants; null, "0" or any other text gives DENIED, e.g.
        // ad_user_data "1" with ad_personalization null sets GRANTED and DENIED. umpDma must not
        // be null, since its getters are called.
        consentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, TextUtils.equals(umpDma.getAd_user_data(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        consentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, TextUtils.equals(umpDma.getAd_personalization(), "1") ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
        // Only these two consent types are set, and the call relies on appInit having created the
        // instance.
        mFirebaseAnalytics.setConsent(consentMap);
    }


    /**
     *   事件追踪
     * @param params
     */
    @Override
    public void trackEvent(BaseParams params) {
        if (!mInit) {
            return;
        }
        // The cast requires a FirebaseParams; any other BaseParams subtype throws
        // ClassCastException here.
        BaseParams.FirebaseParams firebaseParams = (BaseParams.FirebaseParams) params;
        String eventName=firebaseParams.eventName;
        // A null or empty event name drops the event before a bundle is built.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        Map<String, Object> trackParams = firebaseParams.params;
        // A null or empty map skips both the copy and the log line below, so the event is logged
        // with only the revenue keys or none.
        if (trackParams!=null && trackParams.size()>0){
          for (Map.Entry<String,Object>entry: trackParams.entrySet()){
              // Values that are not Integer, Double, Long or Parcelable[] are stored as their text,
              // e.g. a Float 1.5 as "1.5" and a Boolean as "true"; null stays null.
              if (entry.getValue() instanceof Integer){
                  bundle.putInt(entry.getKey(), (Integer) entry.getValue());
              }else if (entry.getValue() instanceof Double){
                  bundle.putDouble(entry.getKey(), (Double) entry.getValue());
              }else if (entry.getValue() instanceof Long){
                  bundle.putLong(entry.getKey(), (Long) entry.getValue());
              }else if (entry.getValue() instanceof Parcelable[]){
                  bundle.putParcelableArray(entry.getKey(), (Parcelable[]) entry.getValue());
              }else {
                  bundle.putString(entry.getKey(), Objects.toString(entry.getValue(), null));
              }
          }
          LogUtils.d("FirebaseEvent: " + eventName + " set params:" + firebaseParams.params.toString());
       }
        // Both a positive revenue and a currency are needed, e.g. payRevenue 0 with "USD" adds
        // neither. These keys are put after the map's entries, so they replace any map entry with
        // the same name.
        if (firebaseParams.payRevenue > 0 && !TextUtils.isEmpty(firebaseParams.payCurrency)) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE,firebaseParams.payRevenue);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY,firebaseParams.payCurrency);
            LogUtils.d("FirebaseEvent: " + eventName + " set payRevenue:" + firebaseParams.payRevenue + firebaseParams.payCurrency);
        }
        // The event is logged even when the bundle is empty.
        mFirebaseAnalytics.logEvent(eventName,bundle);
        LogUtils.d("FirebaseEvent: " + eventName + " track");
    }

    /**
     * 参数为string类型的事件追踪
     * @param eventFirebaseParams
     */
    @Override
    public void trackEvent(AdParams eventFirebaseParams) {
        if (!mInit) {
            return;
        }
        String eventName=eventFirebaseParams.eventName;
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Every value is stored as a string, including null values, unlike the typed handling in
        // the other trackEvent.
        Map<String, String> trackParams = eventFirebaseParams.params;
        if (trackParams!=null && trackParams.size()>0){
          for (Map.Entry<String,String>entry: trackParams.entrySet()){
              bundle.putString(entry.getKey(), entry.getValue());
          }
        }
        // Value is added only when above zero and without a currency; it is put after the map's
        // entries, so it replaces a map entry of the same key.
        if (eventFirebaseParams.totalValue>0.0){
            bundle.putDouble(FirebaseAnalytics.Param.VALUE,eventFirebaseParams.totalValue);
        }

        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    /**
     * The platform argument is ignored; an empty or null map leaves the current defaults
     * unchanged.
     */
    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> superProperties) {
        if (!mInit) {
            return;
        }
        if (superProperties == null) {
            return;
        }
        if (superProperties.size() == 0) {
            return;
        }
        mKeys = superProperties.keySet();
        Bundle bundle  = new Bundle();
        for (Map.Entry<String, String> entry : superProperties.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Each string is attached as a default parameter to events logged afterwards.
        mFirebaseAnalytics.setDefaultEventParameters(bundle);
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        // Passing null removes the defaults set by registerSuperProperties; the platform argument
        // is ignored.
        mFirebaseAnalytics.setDefaultEventParameters(null);
    }



    /**
     * Logs the standard purchase event with no event-name or revenue check, so a zero revenue or
     * null currency is still sent.
     */
    @Override
    public void trackPayment(AdParams eventFirebaseParams) {
        if (!mInit) {
            return;
        }
        Bundle firebaseParamsBundle = new Bundle();
        Map<String, String> params = eventFirebaseParams.params;
        if (params!=null){
            if (params.size()>0){
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    firebaseParamsBundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        // The order id is stored under the key "content".
        firebaseParamsBundle.putString("content", eventFirebaseParams.orderId);
        // Revenue and currency are put after the map's entries, so they replace map entries with
        // the same keys.
        firebaseParamsBundle.putDouble(FirebaseAnalytics.Param.VALUE, eventFirebaseParams.payRevenue);
        firebaseParamsBundle.putString(FirebaseAnalytics.Param.CURRENCY, eventFirebaseParams.payCurrency);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, firebaseParamsBundle);
    }

    @Override
    public void trackInstallApp(AdParams eventFirebaseParams) {
// Like the named track methods below, this passes straight to trackEvent(AdParams), so the
// Firebase event name comes from the params, not from the method.
trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackAdd2Card(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackCompleteRegistration(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackCompleteTutorial(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackUnlockAchievement(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    /**
     * Ad clicks, impressions and the other named events below share that path and its init and
     * empty-name checks.
     */
    @Override
    public void trackAdClick(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackAdImpression(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackAddPaymentInfo(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackContact(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackCustomizeProduct(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackDonate(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackFindLocation(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackInitiateCheckout(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackRate(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackSchedule(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackSearch(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackSpendCredits(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackStartTrial(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackSubmitApplication(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackSubscribe(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackAchieveLevel(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackViewContent(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    @Override
    public void trackAdd2WishList(AdParams eventFirebaseParams) {
        trackEvent(eventFirebaseParams);
    }

    /**
     * Firebase exposes no extension API here, so callers get null for any platform.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    /**
     * Nothing is logged for app activation on this platform.
     */
    @Override
    public void trackActivatedApp() {
    }
}
