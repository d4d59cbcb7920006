/*
 * Bridges the app's ad-tracking interface to the Adjust SDK. appInit stores the application
 * context, optionally subscribes to consent (UMP) results, and reads Adjust settings from the ad
 * function config. It then hands them to initAdjust, which gets the app token from resources or
 * MetaUtils, builds an AdjustConfig, wires Adjust callbacks to the listeners held in fields, and
 * starts Adjust. The mInit flag set there gates trackEvent and trackPayment, and named event
 * methods such as trackAdClick just forward to trackEvent(AdParams). Session callback parameters
 * added through registerSuperProperties are remembered in mKeys so clearSuperProperties can remove
 * them, and restartAdjust reruns the same initialisation with new settings.
 */
package com.q1.sdk.ad.platform.adjust;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.app.ActivityManager;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.callback.AdjustListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdConfig;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Map;
import java.util.Set;

/**
 * adjust 广告平台接入
 * 支持 adjust OAID
 */
public class AdjustSDK implements AdPlatformFunIpm, AdjustExt {

    /**
     * Resource flag values are compared with TextUtils.equals, so only the exact string "1"
     * enables either feature; any other value, or none, leaves it off.
     */
    public static final String Q1_BC_ADJUST_WAIT_CMP_ONE = "1";//等待ump回调
    public static final String Q1_BC_ADJUST_UUID_CALLBACK_ONE = "1";//sdk的uuid回传
    /**
     * Application context set in appInit; adjustAppToken and adjustOpenOaid read resources through
     * it, so appInit must run before initAdjust.
     */
    private Context mContext;
    /**
     * 是否初始化成功
     */
    private boolean mInit;
    /**
     * Key set of the map last passed to registerSuperProperties; each call replaces it, so
     * clearSuperProperties removes only those keys, not ones from earlier calls. Map.keySet is a
     * view, so later edits to that map change what gets cleared.
     */
    private Set<String> mKeys;
    /**
     * Set by addListener; receives attribution changes only.
     */
    private OnAttributionChangedListener changedListener;
    /**
     * Taken from AdjustConfigData in initAdjust and receives attribution, event, session and
     * deeplink callbacks. It is replaced only when initAdjust gets non-null data, so a restart
     * with null keeps the old listener.
     */
    private AdjustListener listener;
    private static final String TAG = AdjustSDK.class.getSimpleName() + "_TAG";

    /**
     * Left empty; all setup happens in appInit, which receives the config and application.
     */
    @Override
    public void init() {

    }

    @Override
    public void appInit(final CommonConfig commonConfig, Application application) {

        //监听 UMP 结果，收到后将 DMA 数据传给 adjust
        if (TextUtils.equals(ResUtils.getStringValue(application, "Q1_BC_ADJUST_WAIT_CMP"), Q1_BC_ADJUST_WAIT_CMP_ONE)) {
            LogUtils.d(TAG, "设置监听等待ump结果");
            LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).observeForever(new Observer<UmpDma>() {
                @Override
                public void onChanged(final UmpDma umpDma) {
                    sendDmaToAdjustSdk(umpDma);
                }
            });
        }

        // If the ad function config is missing or not an AdFunConfig, adjustConfigData stays null
        // and initAdjust falls back to a default AdjustConfig.
        FunctionConfig config = CommonConfig.getFunctionConfigs().get(FunctionConstants.AD.getFunctionCode());
        AdjustConfigData adjustConfigData = null;
        if (config instanceof AdFunConfig) {
            AdFunConfig adFunConfig = (AdFunConfig) config;
            // The cast assumes the Adjust entry is an AdjustConfigData; a null entry passes
            // through as null.
            adjustConfigData = (AdjustConfigData) adFunConfig.getConfig(PlatformConstants.Adjust);
        }
        // Must be set before initAdjust, whose token and OAID lookups read resources through
        // mContext.
        mContext = application;
        initAdjust(adjustConfigData, application);
    }


    /**
     * Order matters here: the token check comes first, so a missing token throws before anything
     * starts; OAID reading and session parameters come before Adjust.onCreate; all callbacks are
     * attached to the config before it is handed over.
     */
    private void initAdjust(AdjustConfigData data, Context context) {

        String adjustAppToken = adjustAppToken();

        // With no token from either the resource or MetaUtils, mInit is cleared so tracking calls
        // return early, and CommonError propagates out of appInit or restartAdjust.
        if (TextUtils.isEmpty(adjustAppToken)) {
            mInit = false;
            LogUtils.d(TAG, "q1sdk Adjust 初始化失败"+", 未配置 appToken");
            throw new CommonError("Adjust 初始化失败"+", 未配置 appToken", CommonErrorMessage.INIT_ERROR);
        }

        //adjust OAID 是否开启
        String adjustOpenOaid = adjustOpenOaid();

        // Only the exact value "1" turns on OAID reading, and it runs before Adjust.onCreate.
        if (TextUtils.equals(adjustOpenOaid, "1")) {
            LogUtils.d(TAG, "开启adjust的oiad功能");
            AdjustOaid.readOaid(context);
        }

        // From here on trackEvent and trackPayment no longer return early.
        mInit = true;

        AdConfig config = new AdConfig();
        config.appToken = adjustAppToken;
        // Debug builds report to the Adjust sandbox, other builds to production.
        String environment = CommonConfig.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig adjustConfig = null;

        //获取 广告 ID
        Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                LogUtils.e(TAG, "googleAdId:" + googleAdId);
                AppParameter.setGoogleId(googleAdId);
            }
        });

        // data 来自功能表，结果构筑传递
        if (data != null) {
            // The fourth argument applies the data's log-suppression setting; the fallback config
            // below passes false.
            adjustConfig
                    = new AdjustConfig(context, config.appToken, environment, data.isAllowSuppressLogLevel());
            LogUtils.v(TAG, "adjust 属性配置 ：" + data.toString());
            listener = data.getListener();

            if (!TextUtils.isEmpty(data.getSdkPrefix())) {
                LogUtils.v(TAG, "adjust 属性配置 setSdkPrefix:" + data.getSdkPrefix());
                adjustConfig.setSdkPrefix(data.getSdkPrefix());
            }

            if (!TextUtils.isEmpty(data.getUserAgent())) {
                LogUtils.v(TAG, "adjust 属性配置 setUserAgent:" + data.getUserAgent());
                adjustConfig.setUserAgent(data.getUserAgent());
            }

            // 配置了 appSecret 时，通过 AdjustConfig 的 setAppSecret 传递参数
            if (data.getSecretId() != 0) {
                LogUtils.v(TAG, "adjust 属性配置 setAppSecret:" + data.getSecretId());
                adjustConfig.setAppSecret(data.getSecretId(), data.getInfo1(), data.getInfo2(), data.getInfo3(), data.getInfo4());
            }

            // 加上预设传递的callback参数
            if (data.getProperties() != null) {
                LogUtils.v(TAG, "adjust 属性配置 addSessionCallbackParameter:" + data.getProperties());
                this.registerSuperProperties(getPlatform(), data.getProperties());
            }
            LogUtils.v(TAG, "adjust 属性配置 setEventBufferingEnabled:" + data.isEventBufferingEnabled());
            adjustConfig.setEventBufferingEnabled(data.isEventBufferingEnabled());
            LogUtils.v(TAG, "adjust 属性配置 setSendInBackground:" + data.isSendInBackground());
            adjustConfig.setSendInBackground(data.isSendInBackground());
            LogUtils.v(TAG, "adjust 属性配置 setLogLevel:" + data.getLogLevel());
            // DataUtils maps the local log level value to Adjust's log level.
            adjustConfig.setLogLevel(DataUtils.logLevelLocal2Adjust(data.getLogLevel()));


            if (!TextUtils.isEmpty(data.getProcessName())) {
                LogUtils.v(TAG, "adjust 属性配置 setProcessName:" + data.getProcessName());
                adjustConfig.setProcessName(data.getProcessName());
            }

            if (!TextUtils.isEmpty(data.getDefaultTracker())) {
                LogUtils.v(TAG, "adjust 属性配置 setDefaultTracker:" + data.getDefaultTracker());
                adjustConfig.setDefaultTracker(data.getDefaultTracker());
            }
            LogUtils.v(TAG, "adjust 属性配置 setDeviceKnown:" + data.isDeviceKnown());
            adjustConfig.setDeviceKnown(data.isDeviceKnown());

            // A zero or negative delay is ignored, keeping Adjust's default start.
            if (data.getDelayStart() > 0) {
                LogUtils.v(TAG, "adjust 属性配置 setDelayStart:" + data.getDelayStart());
                adjustConfig.setDelayStart(data.getDelayStart());
            }

            if (!TextUtils.isEmpty(data.getExternalDeviceId())) {
                LogUtils.v(TAG, "adjust 属性配置 setExternalDeviceId:" + data.getExternalDeviceId());
                adjustConfig.setExternalDeviceId(data.getExternalDeviceId());
            }

            LogUtils.v(TAG, "adjust 属性配置 setPreinstallTrackingEnabled:" + data.isPreinstallTrackingEnabled());
            adjustConfig.setPreinstallTrackingEnabled(data.isPreinstallTrackingEnabled());

            LogUtils.v(TAG, "adjust 属性配置 setNeedsCost:" + data.isNeedsCost());
            adjustConfig.setNeedsCost(data.isNeedsCost());

            // Both this block and the next call setUrlStrategy. When both values are present, the
            // DataUtils-converted adjustUrlStrategy wins because it is applied last; if that
            // conversion returns empty, the raw urlStrategy stays.
            if (!TextUtils.isEmpty(data.getUrlStrategy())) {
                LogUtils.v(TAG, "adjust 属性配置 setUrlStrategy:" + data.getUrlStrategy());
                adjustConfig.setUrlStrategy(data.getUrlStrategy());
            }

            if (!TextUtils.isEmpty(DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()))) {
                LogUtils.v(TAG, "adjust 属性配置 setUrlStrategy:" + DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()));
                adjustConfig.setUrlStrategy(DataUtils.urlStrategyLocal2Adjust(data.getAdjustUrlStrategy()));
            }
        }

        // Without function config data, a plain config with only token and environment is used,
        // log suppression is off, and listener is left as it was.
        if (adjustConfig == null) {
            adjustConfig = new AdjustConfig(context, config.appToken, environment, false);
        }

        //配置 meta facebook 归因
        String metaAppId = ResUtils.getStringValue(context, "Q1_BC_ADJUST_META_APP_ID");
        if (!TextUtils.isEmpty(metaAppId)) {
            LogUtils.d(TAG, "设置Facebook MIR:" + metaAppId);
            adjustConfig.setFbAppId(metaAppId);
        }

        // When the flag is "1", the SDK's uuid is sent with every session as callback parameter
        // "uuid". It is not recorded in mKeys, so clearSuperProperties does not remove it.
        if(TextUtils.equals(ResUtils.getStringValue(context, "Q1_BC_ADJUST_UUID_CALLBACK"), Q1_BC_ADJUST_UUID_CALLBACK_ONE)){
            LogUtils.d(TAG, "将sdk的uuid设置adjust回传:"+AppParameter.uuid());
            Adjust.addSessionCallbackParameter("uuid", AppParameter.uuid());
        }

        // Attribution changes go to both listeners, each with its own DataUtils conversion; either
        // listener may be null.
        adjustConfig.setOnAttributionChangedListener(new com.adjust.sdk.OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                if (changedListener != null) {
                    changedListener.onAttributionChanged(DataUtils.adjust2Native(attribution));
                }
                if (listener != null) {
                    listener.onAttributionChanged(DataUtils.adjust2Native(attribution));
                }
            }
        });

        // 设置监听跟踪事件成功的回调对象
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                if (listener != null) {
                    listener.onFinishedEventTrackingSucceeded(DataUtils.adjust2Native(eventSuccessResponseData));
                }
                LogUtils.i(TAG, "onFinishedEventTrackingSucceeded:" + eventSuccessResponseData.eventToken + ":success");
            }
        });
        // 设置监听跟踪事件失败的回调对象
        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                if (listener != null) {
                    listener.onFinishedEventTrackingFailed(DataUtils.adjust2Native(eventFailureResponseData));
                }
                LogUtils.i(TAG, "onFinishedEventTrackingFailed:" + eventFailureResponseData.eventToken + ":fail:" + eventFailureResponseData.message);
            }
        });
        // 设置监听会话跟踪成功的回调对象
        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                if (listener != null) {
                    listener.onFinishedSessionTrackingSucceeded(DataUtils.adjust2Native(sessionSuccessResponseData));
                }
                LogUtils.i(TAG, "onFinishedSessionTrackingSucceeded:" + sessionSuccessResponseData.toString() + ":success:" + sessionSuccessResponseData.message);
            }
        });
        // 设置监听会话跟踪失败的回调
        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                if (listener != null) {
                    listener.onFinishedSessionTrackingFailed(DataUtils.adjust2Native(sessionFailureResponseData));
                }
                LogUtils.i(TAG, "onFinishedSessionTrackingFailed:" + sessionFailureResponseData.toString() + ":fail:" + sessionFailureResponseData.message);
            }
        });

        // 设置是否启动已收到的deeplink回调
        adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            // Returning false when no listener is set tells Adjust not to open the received
            // deeplink itself.
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                if (listener != null) {
                    return listener.launchReceivedDeeplink(deeplink);
                }
                return false;
            }
        });

        // Starts Adjust with the finished config; everything configured above must happen before
        // this call.
        Adjust.onCreate(adjustConfig);

        // The adid is read here only for logging.
        String adid = Adjust.getAdid();
        LogUtils.e(TAG, "Adid:" + adid);

    }

    @Override
    public void trackEvent(AdParams params) {
        // Returns silently when Adjust was not started, params is null, or there is no event
        // token, so events without a token never reach Adjust.
        if (!mInit) {
            return;
        }
        if (params == null) {
            return;
        }
        String eventToken = params.eventToken;
        if (TextUtils.isEmpty(eventToken)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if (!TextUtils.isEmpty(params.callbackId)) {
            adjustEvent.setCallbackId(params.callbackId);
        }
        Adjust.trackEvent(adjustEvent);
        LogUtils.d(TAG, "AdjustEvent: " + eventToken);
    }

    @Override
    public void trackEvent(BaseParams params) {
        if (!mInit) {
            return;
        }
        if (params == null) {
            return;
        }
        // params must be an AdjustParams; any other BaseParams subtype fails this cast with
        // ClassCastException.
        BaseParams.AdjustParams adjustParams = (BaseParams.AdjustParams) params;
        String eventToken = adjustParams.eventToken;
        if (TextUtils.isEmpty(eventToken)) {
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if (!TextUtils.isEmpty(adjustParams.orderId)) {
            adjustEvent.setOrderId(adjustParams.orderId);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set orderId:" + adjustParams.orderId);
        }
        // Revenue is attached only when it is positive and a currency is given. For example, 0.99
        // with "USD" is sent, while 0 or an empty currency sends the event without revenue.
        if (adjustParams.payRevenue > 0 && !TextUtils.isEmpty(adjustParams.payCurrency)) {
            adjustEvent.setRevenue(adjustParams.payRevenue, adjustParams.payCurrency);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set payRevenue:" + adjustParams.payRevenue + adjustParams.payCurrency);
        }
        // Each entry is copied into the event as a callback parameter; a null map skips the step,
        // and the same holds for partner parameters below.
        if (adjustParams.callBackParams != null) {
            for (Map.Entry<String, String> entry : adjustParams.callBackParams.entrySet()) {
                adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
            }
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set callBackParams:" + adjustParams.callBackParams.toString());
        }
        if (adjustParams.partnerParams != null) {
            for (Map.Entry<String, String> entry : adjustParams.partnerParams.entrySet()) {
                adjustEvent.addPartnerParameter(entry.getKey(), entry.getValue());
            }
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set partnerParams:" + adjustParams.partnerParams.toString());
        }
        if (!TextUtils.isEmpty(adjustParams.callBackId)) {
            adjustEvent.setCallbackId(adjustParams.callBackId);
            LogUtils.d(TAG, "AdjustEvent: " + eventToken + " set callBackId:" + adjustParams.callBackId);
        }
        Adjust.trackEvent(adjustEvent);
        LogUtils.d(TAG, "AdjustEvent: " + eventToken + " track");
    }

    @Override
    public void trackPayment(AdParams params) {
        // params must not be null here. Revenue and currency are passed to Adjust as given,
        // without the positive-amount check that trackEvent(BaseParams) applies.
        if (!mInit) {
            return;
        }
        if (TextUtils.isEmpty(params.eventToken)) {
            return;
        }

        AdjustEvent event = new AdjustEvent(params.eventToken);
        event.setRevenue(params.payRevenue, params.payCurrency);
        if (!TextUtils.isEmpty(params.orderId)) {
            event.setOrderId(params.orderId);
        }
        Adjust.trackEvent(event);
    }

    @Override
    public void trackInstallApp(AdParams params) {
        // Named event methods like this one only forward to trackEvent(AdParams), so their
        // AdParams need an Adjust event token.
        trackEvent(params);
    }

    /**
     * Left empty; no Adjust event is sent for activation.
     */
    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void trackAdd2Card(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdClick(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackContact(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackDonate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackRate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSchedule(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSearch(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackViewContent(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }

    /**
     * Adjust's session tracking depends on these resume and pause forwards; the other lifecycle
     * hooks are empty.
     */
    @Override
    public void onResume() {
        Adjust.onResume();
    }

    @Override
    public void onPause() {
        Adjust.onPause();
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Adjust;
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    /**
     * constants is ignored. Null or empty maps leave mKeys unchanged; otherwise each entry becomes
     * an Adjust session callback parameter.
     */
    @Override
    public void registerSuperProperties(PlatformConstants constants, Map<String, String> superProperties) {
        if (superProperties == null) {
            return;
        }
        if (superProperties.size() == 0) {
            return;
        }
        mKeys = superProperties.keySet();
        for (Map.Entry<String, String> entry : superProperties.entrySet()) {
            Adjust.addSessionCallbackParameter(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clearSuperProperties(PlatformConstants constants) {
        // Nothing is removed until registerSuperProperties has stored keys. mKeys is not reset
        // afterwards, so a second call removes the same keys again.
        if (mKeys == null) {
            return;
        }
        if (mKeys.size() == 0) {
            return;
        }
        for (String key : mKeys) {
            Adjust.removeSessionCallbackParameter(key);
        }
    }

    @Override
    public void trackAdmobRevenue(double revenue, String currency, String adNetwork, String adUnit, String adPlacement, int precision) {
        LogUtils.e(TAG, "trackAdmobRevenue() called");
        LogUtils.e(TAG, "trackAdmobRevenue() revenue: " + revenue
                + ", currency: " + currency
                + ", network: " + adNetwork
                + ", unitId: " + adUnit
                + ", placement: " + adPlacement
                + ", impressionsCount: " + precision);
        // "admob_sdk" is the revenue source label. A revenue of 0 is still set, a negative revenue
        // or empty currency is left out, and a negative precision skips the impression count.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            adjustAdRevenue.setRevenue(revenue, currency);
        }
        if (!TextUtils.isEmpty(adNetwork)) {
            adjustAdRevenue.setAdRevenueNetwork(adNetwork);
        }
        if (!TextUtils.isEmpty(adUnit)) {
            adjustAdRevenue.setAdRevenueUnit(adUnit);
        }
        if (!TextUtils.isEmpty(adPlacement)) {
            adjustAdRevenue.setAdRevenuePlacement(adPlacement);
        }
        if (precision >= 0) {
            adjustAdRevenue.setAdImpressionsCount(precision);
        }
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * 传递 DMA 数据
     * 具体内容请参考 @see com.adjust.sdk.AdjustThirdPartySharing#addGranularOption(java.lang.String, java.lang.String, java.lang.String)
     *
     * @param umpDma ump 授权结果
     */
    @Override
    public void sendDmaToAdjustSdk(UmpDma umpDma) {
        LogUtils.d("UmpManager", "收到消息，将dma数据传给adjust：" + GsonUtils.toJson(umpDma));
        // umpDma must not be null. All three DMA fields go under the google_dma partner as
        // granular options and are sent to Adjust in one third-party sharing call.
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
        adjustThirdPartySharing.addGranularOption("google_dma", "eea", umpDma.getEea());
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", umpDma.getAd_personalization());
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", umpDma.getAd_user_data());
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);
    }

    @Override
    public void addListener(OnAttributionChangedListener listener) {
        // Replaces any earlier listener; only one attribution listener is kept besides the one
        // from config data.
        changedListener = listener;
    }

    @Override
    public com.q1.sdk.ad.server.data.AdjustAttribution getAttribution() {
        // Reads Adjust's current attribution and converts it to the app's own type with DataUtils.
        return DataUtils.adjust2Native(Adjust.getAttribution());
    }

    /**
     * 推送 token
     * @param pushToken token
     */
    @Override
    public void setPushToken(String pushToken) {
        // Uses the application from ActivityManager rather than mContext, so it does not rely on
        // the context stored by appInit.
        Adjust.setPushToken(pushToken, ActivityManager.getInstance().getApplication());
    }

    /**
     * 不读取 adjust oaid
     */
    @Override
    public void doNotReadOaid(){
        // Forwards to Adjust's OAID plugin; it does not change the Q1_BC_ADJUST_OPEN_OAID check in
        // initAdjust.
        AdjustOaid.doNotReadOaid();
    }

    /**
     * 重新初始化 adjustSDK
     */
    @Override
    public void restartAdjust(AdjustConfigData config) {
        // Reruns the whole initialisation with the application from ActivityManager, while the
        // token and OAID lookups still read through mContext from appInit. Passing null builds a
        // default config and keeps the existing listener.
        initAdjust(config, ActivityManager.getInstance().getApplication());
    }

    private String adjustAppToken() {
        String token = "";
        // Any exception or error from the resource lookup is swallowed, leaving the empty string
        // so MetaUtils.adjustAppToken() is tried next.
        try {
            token = ResUtils.getStringValue(mContext, "Q1_BC_ADJUST_APP_TOKEN");
        } catch (Exception | Error ignore) {

        }
        if (TextUtils.isEmpty(token)) {
            token = MetaUtils.adjustAppToken();
        }
        return token;
    }

    private String adjustOpenOaid() {
        String result = "";
        // A failed lookup yields an empty string, which initAdjust treats as OAID off.
        try {
            result = ResUtils.getStringValue(mContext, "Q1_BC_ADJUST_OPEN_OAID");
        } catch (Exception | Error ignore) {

        }
        return result;
    }
}
