/*
 * Hosts the Unity player view and links game script calls to the native SDKs. The public Do*, Get*
 * and Stop* methods take a string argument, most often JSON. They act on the account, pay and
 * report SDK, on Google Mobile Ads rewarded ads, and on permissions, vibration and location, and
 * many send their results later through UnityMsgSender rather than returning them. Lifecycle
 * callbacks go both to UnityPlayer and to SDKApi. onCreate builds the player, caches the vibrator
 * and location manager in static fields and shows the privacy dialog. InitBcGameSdk runs only
 * after the player agrees or no dialog is opened; it sets the agreement flag, starts ads
 * initialization and installs the login and pay callbacks.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.q1.common.util.CommLogUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKCacheApi;
import com.q1.sdk.SDKCustomerApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.business.open.SDKOpenLoginApi;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.open.SDKOpenCmpApi;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.ReportApi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{

    private static final String TAG = "UnityPlayerActivity";
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code
    /**
     * Request code for the fine-location prompt. onRequestPermissionsResult matches it and, on a
     * grant, calls requestLocationData again; otherwise it sends "0" under the "location" key.
     */
    private static final int LOCATION_REQUEST_CODE = 9999;
    /**
     * Request code for the body-sensor prompt; its result is reported under the "bodySenSors" key.
     * Codes passed to requestAndroidUse must differ from this and LOCATION_REQUEST_CODE, or their
     * results are handled as sensor or location results instead of being echoed back.
     */
    private static final int BodySenSors_REQUEST_CODE = 9998;
    /**
     * Static, so it is shared by every instance of this activity in the process. onCreate and
     * onResume fill it when it is null, and onDestroy clears it. While it is null the vibration
     * methods do nothing and the vibrator queries answer "0".
     */
    private static Vibrator myVibrator;
    /**
     * Static, filled in onCreate and onResume and cleared in onDestroy. getLatestLocation checks
     * it for null. requestLocationData uses it directly once permission is held, so it depends on
     * one of those callbacks having run.
     */
    private  static LocationManager m_locationManager;
    /**
     * Set to true only by InitBcGameSdk and never reset in this class, so it stays true for the
     * rest of the process. DoInit reads it to repeat the agreement messages, and GetSdkConfig
     * reads it to answer "sdkUserAgreementFlag".
     */
    private static boolean m_isAgreeSdkAgreement = false;
    /**
     * Read by the login success callback. When it is true, a login that is not a binding is
     * reported as a switch, and the flag drops back to false after that one report.
     */
    private static boolean m_isSwitchAccount = false;

    /**
     * Holds a status line from the ads initialization callback with a "success:" or "failed:"
     * prefix. It stays empty until that callback runs. DoInit sends it as info so that a call made
     * after initialization also gets a status.
     */
    private static String m_adpaterInitLog = "";

    /**
     * Cache of loaded rewarded ads that have not yet been used, keyed by ad unit ID and created on
     * first insert. An entry is added on a successful load. It is removed on load failure,
     * dismissal, show failure or reward, so each load can be played once.
     */
    private Map<String, RewardedAd> rewardedAdsMap = null;

    /**
     * Sends the init OK message at once, whatever state the SDK is in; the argument is ignored. If
     * agreement was already given, it also repeats the adapter status and the agreement message,
     * which InitBcGameSdk first sent when agreement came in. Returns 0 on every path.
     */
    public int DoInit(String lua)
    {
        Log.d(TAG,"开始初始化sdk...........................");
        UnityMsgSender.sendInit(ResultType.OK,"初始化成功");

        if(m_isAgreeSdkAgreement)
        {
            UnityMsgSender.sendMisc("InitAdapterInitStatus","info",m_adpaterInitLog);
            UnityMsgSender.sendUserAgreement(ResultType.OK,"同意用户协议");
        }

        return 0;
    }

    public int DoLogin(String lua)
    {
        Log.d(TAG,"开始登陆sdk...........................");

        // Starts auto login only. The result comes back later through the SDKLoginCallback
        // installed by InitBcGameSdk, which reports login, switch or binding outcomes to the
        // script.
        SDKLoginApi.getInstance().autoLogin();

        return 0;
    }

    public int DoLogout(String lua)
    {
        // Logs out every account and reports logout OK straight away, without waiting for any SDK
        // callback.
        SDKLoginApi.getInstance().logoutAll();
        UnityMsgSender.sendLogout(ResultType.OK,"主动退出登录");
        return 0;
    }

    public int DoSwitchAccount(String lua)
    {
        return 0;
    }

    public int DoReport(String lua)
    {
        // A null or empty payload is logged and dropped with result 0. A non-empty one is passed
        // to the helper as a raw string, without parsing.
        if (TextUtils.isEmpty(lua))
        {
            Log.d(TAG, "lua请求的为null");
            return 0;
        }

        BcGameSdkHelper.DoReport(lua);
        return 0;
    }

    public int DoPay(String lua)
    {
        if (TextUtils.isEmpty(lua))
        {
            Log.d(TAG, "lua请求的为null");
            return 0;
        }

        // The payload is parsed into a JSONObject for PayByType. The pay outcome arrives later
        // through the SDKPayCallback installed by InitBcGameSdk.
        JSONObject jsonObject = JSON.parseObject(lua);
        BcGameSdkHelper.PayByType(jsonObject);


        return 0;
    }

    /**
     * Routes a script request by the string in "methodType". The payload must parse to an object
     * that carries that field, because equals is called on it, and a missing field throws a
     * NullPointerException. Types with no matching branch are ignored. Ad load, ad play and the ad
     * inspector are posted to the UI thread; every other branch runs on the calling thread.
     * Returns 0 on every path that completes.
     */
    public int DoSdkMethodByType(String lua)
    {
        JSONObject jsonObject = JSON.parseObject(lua);
        String methodType = jsonObject.getString("methodType");
        if(methodType.equals("ShowAuthentication"))
        {
        }
        else if(methodType.equals("setRadidAndRsid"))
        {
            String radid=jsonObject.getString("radid");
            String rsid=jsonObject.getString("rsid");
        }
        else if(methodType.equals("openLink"))
        {
            String openUrl=jsonObject.getString("openUrl");

            SDKApi.getInstance().openH5Url(openUrl);
        }
        else if(methodType.equals("openH5Link"))
        {
            String openUrl=jsonObject.getString("openUrl");
            // fastjson's getIntValue reads a missing field as 0, so a positive isFullScreen picks
            // openH5Url(url, false), while 0 or a missing field picks openH5Url(url, true).
            int isFullScreen=jsonObject.getIntValue("isFullScreen");
            int direction=jsonObject.getIntValue("direction");

            if(isFullScreen>0)
                SDKApi.getInstance().openH5Url(openUrl,false);
            else
                SDKApi.getInstance().openH5Url(openUrl,true);

        }
        else if(methodType.equals("openH5LinkByWindowType"))
        {
            String openUrl=jsonObject.getString("openUrl");
            int windowType =jsonObject.getIntValue("windowType");
            SDKApi.getInstance().openUrl(openUrl);
        }
        else if(methodType.equals("updateApk"))
        {
            SDKApi.getInstance().showUpdateApkDialog();
        }
        else if(methodType.equals("updateApkByCloseable"))
        {
            // Any positive isMandatoryUpdate passes true to showUpdateApkDialog. 0 or a missing
            // field passes false.
            int isMandatoryUpdate=jsonObject.getIntValue("isMandatoryUpdate");
            if(isMandatoryUpdate>0)
                SDKApi.getInstance().showUpdateApkDialog(true);
            else
                SDKApi.getInstance().showUpdateApkDialog(false);
        }
        else if(methodType.equals("updateApkByUrl"))
        {
            String url=jsonObject.getString("url");
            SDKApi.getInstance().showUpdateApkDialog(url);
        }
        else if(methodType.equals("updateApkByUrlAndCloseable"))
        {
            String url=jsonObject.getString("url");
            String versionName=jsonObject.getString("versionName");
            // Same mapping as the branch above: a positive isMandatoryUpdate passes true along
            // with the URL, and anything else passes false.
            int isMandatoryUpdate=jsonObject.getIntValue("isMandatoryUpdate");
            if(isMandatoryUpdate>0)
                SDKApi.getInstance().showUpdateApkDialog(url,true);
            else
                SDKApi.getInstance().showUpdateApkDialog(url,false);

        }
        else if(methodType.equals("switchAccount"))
        {
        }
        else if(methodType.equals("showUserCenter"))
        {
            SDKApi.getInstance().showUserCenter();
        }
        else if(methodType.equals("showAgeUi"))
        {
        }
        else if(methodType.equals("closeAgeUi"))
        {
        }
        else if(methodType.equals("logout"))
        {
            // "logout" and "logoutWithType" both go to LogoutWithType with the whole payload, so
            // they behave the same.
            BcGameSdkHelper.LogoutWithType(jsonObject);
        }
        else if(methodType.equals("visitorUpdateToken"))
        {

        }
        else if(methodType.equals("showPrivacyPolicyView"))
        {
            int showType=jsonObject.getIntValue("showType");
        }
        else if(methodType.equals("showRegulatoryView"))
        {
            int showType=jsonObject.getIntValue("showType");
            BcGameSdkHelper.showRegulatoryView(showType);
        }
        else if(methodType.equals("requestPermission"))
        {
            int requestType=jsonObject.getIntValue("requestType");
            BcGameSdkHelper.RequestPermission(requestType);
        }
        else if(methodType.equals("registerSuperProperties"))
        {
            // The properties value is passed on as a string, exactly as it sits in the payload.
            ReportApi.registerSuperProperties(jsonObject.getString("properties"));
        }
        else if(methodType.equals("clearSuperProperties"))
        {
            ReportApi.clearSuperProperties();
        }
        else if(methodType.equals("thinkDataSet"))
        {
            BcGameSdkHelper.ThinkDataSet(jsonObject);
        }
        else if(methodType.equals("ClearUserPresetProperties"))
        {

        }
        else if(methodType.equals("SetBuglySetting"))
        {
            BuglyHelper.SetBuglySetting(jsonObject);
        }
        else if(methodType.equals("DoBuglyMethod"))
        {
            BuglyHelper.DoBuglyMethod(jsonObject);
        }
        else if(methodType.equals("QueryBindingPhone"))
        {
            BcGameSdkHelper.QueryBindingPhone();
        }
        else if(methodType.equals("RequestCaptchaForBinding"))
        {
            BcGameSdkHelper.RequestCaptchaForBinding(jsonObject.getString("phone"));
        }
        else if(methodType.equals("BindPhoneAndQuery"))
        {
            BcGameSdkHelper.BindPhoneAndQuery(jsonObject.getString("phone"),jsonObject.getString("captcha"));
        }
        else if(methodType.equals("requestLocation"))
        {
            // Starts the location permission flow. Its outcome reaches the script as
            // permissionCallBack messages keyed "location", and later fixes arrive through
            // mLocationListener.
            requestLocationData();
        }
        else if(methodType.equals("removeLocationListener"))
        {
        }
        else if(methodType.equals("ShareQQOrWeiXin"))
        {
        }
        else if(methodType.equals("requestBodySensorsUse"))
        {
            requestBodySensorsUse();
        }
        else if(methodType.equals("requestAndroidUse"))
        {
            // The caller picks both the permission name and the request code. The code comes back
            // as text in every permissionCallBack message for this request.
            String requestPermission=jsonObject.getString("requestPermission");
            int code=jsonObject.getIntValue("code");
            requestAndroidUse(requestPermission,code);
        }
        else if(methodType.equals("loginWithType"))
        {
            BcGameSdkHelper.LoginWithType(jsonObject);
        }
        else if(methodType.equals("logoutWithType"))
        {
            BcGameSdkHelper.LogoutWithType(jsonObject);
        }
        else if(methodType.equals("bindLoginWithType"))
        {
            BcGameSdkHelper.BindLoginWithType(jsonObject);
        }
        else if(methodType.equals("UpdateAiHelperUserInfo"))
        {
            BcGameSdkHelper.UpdateAiHelperUserInfo(jsonObject);
        }
        else if(methodType.equals("updateAiHelperLanguage"))
        {
            String language=jsonObject.getString("language");
            SDKCustomerApi.getInstance().updateLanguage(language);
        }
        else if(methodType.equals("setAiHelperPushTokenAndPlatform"))
        {
            BcGameSdkHelper.setAiHelperPushTokenAndPlatform(jsonObject);
        }
        else if(methodType.equals("showAiHelperRPA"))
        {
            String entranceId=jsonObject.getString("entranceId");
            String welcomeMessage=jsonObject.getString("welcomeMessage");
            SDKCustomerApi.getInstance().showRPA(entranceId,welcomeMessage);
        }
        else if(methodType.equals("setAiHelperNetworkCheckHostAddress"))
        {
            String hostAddress=jsonObject.getString("hostAddress");
            SDKCustomerApi.getInstance().setNetworkCheckHostAddress(hostAddress);
        }
        else if(methodType.equals("openAiHerlperLog"))
        {
            // Any positive openFlag turns logging on. 0 or a missing field turns it off.
            int openFlag=jsonObject.getIntValue("openFlag");
            if(openFlag>0)
            {
                SDKCustomerApi.getInstance().enableLogging(true);
            }
            else
            {
                SDKCustomerApi.getInstance().enableLogging(false);
            }
        }
        else if(methodType.equals("uploadAiHelperLog"))
        {
            String logPath=jsonObject.getString("logPath");
            SDKCustomerApi.getInstance().setUploadLogPath(logPath);
        }
        else if(methodType.equals("reportSdkAdvEvent"))
        {
            BcGameSdkHelper.reportSdkAdvEvent(jsonObject);
        }
        else if(methodType.equals("reportSdkPayAdvEvent"))
        {
            BcGameSdkHelper.reportSdkPayAdvEvent(jsonObject);
        }
        else if(methodType.equals("queryProductDetails"))
        {
            BcGameSdkHelper.QueryProductDetails(jsonObject);
        }
        else if(methodType.equals("OpenAppByUrl"))
        {
            String appUrl=jsonObject.getString("appUrl");
            String webUrl=jsonObject.getString("webUrl");
            String packageName=jsonObject.getString("packageName");
            String openType=jsonObject.getString("openType");
            // openType must be present, because equals is called on it. With "1", the app link
            // opens only when packageName is installed and the web link opens otherwise. Any other
            // value opens appUrl directly.
            if(openType.equals("1"))
            {
                openFacebookProfile(appUrl,webUrl,packageName);
            }
            else
            {
                OpenAppByUrl(appUrl);
            }

        }
        else if(methodType.equals("OpenAppByPackageName"))
        {
            String packageName=jsonObject.getString("packageName");

            OpenAppByPackageName(packageName);
        }
        else if(methodType.equals("trackUserEvent"))
        {
            BcGameSdkHelper.TrackUserEvent(jsonObject);
        }
        else if(methodType.equals("trackStartUserEvent"))
        {
            BcGameSdkHelper.TrackStartEvent(jsonObject);
        }
        else if(methodType.equals("trackUserThinkEvent"))
        {
            BcGameSdkHelper.TrackUserEventThink(jsonObject);
        }
        else if(methodType.equals("fbShare"))
        {
            BcGameSdkHelper.ShareFb(jsonObject);
        }
        else if(methodType.equals("SetfbShareBack"))
        {
            BcGameSdkHelper.SetFaceBookShareBack();
        }
        else if(methodType.equals("FbStandardEvent"))
        {
            BcGameSdkHelper.FbStandEvent(jsonObject);
        }
        else if(methodType.equals("LoadAdmob"))
        {
            // The JSONObject is captured by the Runnable, so LoadAdmob reads the payload later on
            // the UI thread after this method has already returned 0.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadAdmob(jsonObject);
                }
            });
        }
        else if(methodType.equals("PlayAdMob"))
        {
            // Posted to the UI thread like the load, because showing a rewarded ad needs this
            // activity in front.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayAdmob(jsonObject);
                }
            });
        }
        else if(methodType.equals("CheckAdapterInitStatus"))
        {
            // Runs on the calling thread and sends one CheckAdapterInitStatus message per adapter.
            CheckAdapterInitStatus();
        }
        else if(methodType.equals("OpenAdapterInspector"))
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenAdapterInspector();
                }
            });
        }
        else if(methodType.equals("SetAdmobDeviceId"))
        {
            String deviceId=jsonObject.getString("deviceId");
            // Sets the test device list for later ad requests; see SetAdmobDeviceId.
            SetAdmobDeviceId(deviceId);
        }else if(methodType.equals("LogOffAccount")){
            SDKOpenLoginApi.logoutAccountAction();//注销账号
        }

        return 0;
    }

    /**
     * Creates the map on first use. If the ID is already present, the ad given here is not stored
     * and the existing one is kept. LoadAdmobByGoogle already refuses to load an ID that is
     * cached.
     */
    private void addRewardedAd(String adID, RewardedAd rewardedAd)
    {
        if(rewardedAdsMap==null)
        {
            rewardedAdsMap=new HashMap<String,RewardedAd>();
        }

        if(!rewardedAdsMap.containsKey(adID))
        {
            rewardedAdsMap.put(adID,rewardedAd);
        }
    }

    /**
     * Returns null both when no map exists yet and when the ID is absent. Both callers treat null
     * as "no ad ready".
     */
    private RewardedAd getRewardedAd(String adID)
    {
        if(rewardedAdsMap!=null)
            return rewardedAdsMap.get(adID);
        else
            return null;
    }

    /**
     * Does nothing when the map was never created or the ID is not in it. Several callbacks can
     * therefore call it for the same ad without checking first.
     */
    private void removeRewardAd(String adID)
    {
        if(rewardedAdsMap!=null)
        {
            if(rewardedAdsMap.containsKey(adID))
            {
                rewardedAdsMap.remove(adID);
            }
        }
    }

    /**
     * Each adapter in the status map produces one InitAdapterInitStatus message, tagged "sucess"
     * when READY and "failed" otherwise, and writes m_adpaterInitLog. The tag strings are what the
     * script receives, so changing their spelling changes the messages.
     */
    private void InitAdapterStatus()
    {
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(UnityPlayerActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@Nullable InitializationStatus initializationStatus) {
                            // A null status sends nothing, so the script gets no
                            // InitAdapterInitStatus message in that case.
                            if (initializationStatus == null) {
                                return;
                            }

                            // Retrieve Adapter status from the initialization status map.
                            for (String adapterName : initializationStatus.getAdapterStatusMap().keySet()) {
                                AdapterStatus adapterStatus =
                                        initializationStatus.getAdapterStatusMap().get(adapterName);
                                // A null status for an adapter is skipped, and no message is sent
                                // for that adapter.
                                if (adapterStatus == null) {
                                    continue;
                                }

                                // Construct a status String.
                                String adapterStatusString =
                                        String.format(
                                                "Adapter name: %s, Description: %s, Latency: %d",
                                                adapterName,
                                                adapterStatus.getDescription(),
                                                adapterStatus.getLatency());

                                // Any state other than READY counts as failed, including adapters
                                // that are still starting up.
                                if(adapterStatus.getInitializationState() == AdapterStatus.State.READY)
                                {
                                    UnityMsgSender.sendMisc("InitAdapterInitStatus","sucess",adapterStatusString);
                                    m_adpaterInitLog="success:"+adapterStatusString+"|||||||";
                                }
                                else
                                {
                                    UnityMsgSender.sendMisc("InitAdapterInitStatus","failed",adapterStatusString);
                                    m_adpaterInitLog="failed:"+adapterStatusString+"|||||||";
                                }
                            }
                        }
                    });
                })
                .start();
    }

    /**
     * Reads the current initialization status on the spot rather than waiting for the callback. It
     * formats the same line as InitAdapterStatus, but sends it under the CheckAdapterInitStatus
     * key and does not touch m_adpaterInitLog.
     */
    private void CheckAdapterInitStatus()
    {
        InitializationStatus initializationStatus=MobileAds.getInitializationStatus();
        Map<String, AdapterStatus> statusMap =initializationStatus.getAdapterStatusMap();
        for (String adapterStatusName : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterStatusName);
            String adapterStatusString =
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterStatusName,
                            status.getDescription(),
                            status.getLatency());
            if(status.getInitializationState() == AdapterStatus.State.READY)
            {
                UnityMsgSender.sendMisc("CheckAdapterInitStatus","sucess",adapterStatusString);
            }
            else
            {
                UnityMsgSender.sendMisc("CheckAdapterInitStatus","failed",adapterStatusString);
            }
        }
    }

    /**
     * Two messages follow one call. "OpenAdaoterInspector" with "sucess" is sent as soon as
     * openAdInspector returns, before the inspector is closed. "OpenAdaoterInspectorClose" comes
     * later, with the error message and code or with "sucess". An exception thrown during the open
     * call is reported as "failed" with its message.
     */
    private void OpenAdapterInspector()
    {
        try
        {
            MobileAds.openAdInspector(UnityPlayerActivity.this,new OnAdInspectorClosedListener() {
                @Override
                public void onAdInspectorClosed(@Nullable AdInspectorError adInspectorError) {
                    if(adInspectorError!=null)
                    {
                        UnityMsgSender.sendMisc("OpenAdaoterInspectorClose",adInspectorError.getMessage(),String.valueOf(adInspectorError.getCode()));
                    }
                    else
                    {
                        UnityMsgSender.sendMisc("OpenAdaoterInspectorClose","sucess","");
                    }
                }
            });

            UnityMsgSender.sendMisc("OpenAdaoterInspector","sucess","");
        }
        catch (Exception ex)
        {
            UnityMsgSender.sendMisc("OpenAdaoterInspector","failed",ex.getMessage());
        }
    }

    private void SetAdmobDeviceId(String deviceId)
    {
        // The list holds exactly the one ID passed in. A fresh Builder is used, so any request
        // configuration set earlier through setRequestConfiguration is replaced by builder
        // defaults plus this test ID.
        List<String> testDeviceIds = Arrays.asList(deviceId);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies only to ad requests made after this call; ads already cached are not affected.
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Loads one rewarded ad for the given unit ID. If an ad for that ID is already cached, the
     * load is refused with AdMob_LoadFailed "has load", so a ready ad must be played before the
     * same ID can load again. The result comes back through the callback below, not through a
     * return value.
     */
    private void LoadAdmobByGoogle(String adId)
    {
        RewardedAd ad=getRewardedAd(adId);
        if(ad!=null)
        {
            UnityMsgSender.sendMisc("AdMob_LoadFailed",adId,"has load");
            return;
        }

        AdRequest adRequest=new AdRequest.Builder().build();
        RewardedAd.load(this,adId,adRequest,new RewardedAdLoadCallback()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);
                // The ID is removed on failure so that a later load for it is not refused. A null
                // error message is sent as an empty string.
                removeRewardAd(adId);
                String errorMsg=loadAdError.getMessage();
                if(errorMsg==null)
                {
                    errorMsg="";
                }
                UnityMsgSender.sendMisc("AdMob_LoadFailed",adId,errorMsg);
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // The ad is cached before the success message is sent, so a PlayAdMob request sent
                // in reply to that message finds it.
                addRewardedAd(adId,rewardedAd);
                //MSG str 里面是json对象，脚本需要解析
                // ad_unit_id,ad_source_name,ad_source_id,ad_source_instance_id,ad_source_instance_name,
                // ad_adapter_class_name,ad_extras剩下的能有就有额外参数
                String jsonStr="";
                // When the response info or the loaded adapter info is missing, the success
                // message carries an empty string instead of JSON. The script has to accept both
                // forms.
                ResponseInfo responseInfo=rewardedAd.getResponseInfo();
                if(responseInfo!=null)
                {
                    AdapterResponseInfo adaptResponseInfo=responseInfo.getLoadedAdapterResponseInfo();
                    if(adaptResponseInfo!=null)
                    {
                        JSONObject json=new JSONObject();
                        json.put("ad_unit_id",rewardedAd.getAdUnitId());
                        json.put("ad_source_name",adaptResponseInfo.getAdSourceName());
                        json.put("ad_source_id",adaptResponseInfo.getAdSourceId());
                        json.put("ad_source_instance_id",adaptResponseInfo.getAdSourceInstanceId());
                        json.put("ad_source_instance_name",adaptResponseInfo.getAdSourceInstanceName());
                        json.put("ad_adapter_class_name",adaptResponseInfo.getAdapterClassName());
                        // ad_extras is always an empty string. Each extras entry becomes its own
                        // field named "ad_extras_" plus the key; for example, key "k" becomes
                        // "ad_extras_k". Bundle.getString gives null for values that are not
                        // strings, and fastjson leaves null fields out by default.
                        json.put("ad_extras","");

                        Bundle extraBundle=responseInfo.getResponseExtras();
                        if(extraBundle!=null)
                        {
                            Set<String> extras=extraBundle.keySet();
                            for (String extrasKey:extras)
                            {
                                String extrasKeyValue=extraBundle.getString(extrasKey);
                                json.put("ad_extras_"+extrasKey,extrasKeyValue);
                            }
                        }

                        jsonStr=JSON.toJSONString(json);
                    }
                }


                UnityMsgSender.sendMisc("AdMob_LoadSucess",adId,jsonStr);
            }
        });
    }

    /**
     * Plays the cached ad for adId; without one it sends AdMob_PlayFailed and returns. The content
     * callback, verification options and paid listener are all set before show, so events raised
     * during show are not missed. Dismissal, show failure and reward each remove the cache entry.
     */
    private void PlayAdmobByGoogle(String adId,String customData)
    {
        RewardedAd ad=getRewardedAd(adId);
        if(ad==null)
        {
            UnityMsgSender.sendMisc("AdMob_PlayFailed",adId,"not reward get not load?");
            return;
        }

        ad.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                UnityMsgSender.sendMisc("AdMob_onAdClicked","","");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                UnityMsgSender.sendMisc("AdMob_onAdImpression","","");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                UnityMsgSender.sendMisc("AdMob_onAdShowedFullScreenContent","","");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The cache entry is removed on dismissal, so the ID has to be loaded again before
                // it can play again.
                removeRewardAd(adId);
                UnityMsgSender.sendMisc("AdMob_onAdDismissedFullScreenContent","","");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                super.onAdFailedToShowFullScreenContent(error);
                removeRewardAd(adId);
                UnityMsgSender.sendMisc("AdMob_onAdFailedToShowFullScreenContent"
                        ,String.valueOf(error.getCode()),error.getMessage());
            }
        });

        // customData comes from adExtData and is attached for server-side reward verification.
        // fastjson's getString gives null when the field is missing.
        ServerSideVerificationOptions options=new ServerSideVerificationOptions
                .Builder()
                .setCustomData(customData)
                .build();

        ad.setServerSideVerificationOptions(options);
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                if(adValue!=null)
                {
                    JSONObject json=new JSONObject();
                    // The value is in micro units of the currency; for example, 0.005 in the given
                    // currency arrives as 5000. precisionType is the SDK's integer precision code.
                    json.put("money",adValue.getValueMicros());
                    json.put("currency",adValue.getCurrencyCode());
                    json.put("precisionType",adValue.getPrecisionType());

                    String jsonStr=JSON.toJSONString(json);
                    UnityMsgSender.sendMisc("AdMob_OnPaidEvent",adId,jsonStr);
                }else
                {
                    // A null AdValue still sends an AdMob_OnPaidEvent message, with an empty
                    // payload.
                    UnityMsgSender.sendMisc("AdMob_OnPaidEvent",adId,"");
                }
            }
        });
        ad.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem)
            {
                // The reward can arrive before the dismissal, so the entry may already be gone
                // when the dismissal callback removes it again. removeRewardAd allows this.
                removeRewardAd(adId);
                UnityMsgSender.sendMisc("AdMob_onUserEarnedReward",adId,"");
            }
        });
    }

    private void LoadAdmob(JSONObject jsonObject)
    {
        // loadType must be present, because equals is called on it. "1" loads the single unit in
        // adId.
        String loadType=jsonObject.getString("loadType");
        if(loadType.equals("1"))
        {
            String adId=jsonObject.getString("adId");
            LoadAdmobByGoogle(adId);
            return;
        }
        else if(loadType.equals("2"))
        {
            String adId=jsonObject.getString("adIds");
            CommLogUtils.d("Unity加载广告: "+adId);

            // The bar is escaped because split takes a regular expression. "a|b" gives two IDs.
            // "|" gives an empty array, because trailing empty strings are dropped, and that leads
            // to the "not any id" failure. An empty string gives one empty ID.
            String[] ids=adId.split("\\|");
            if(ids.length<=0)
            {
                UnityMsgSender.sendMisc("AdMob_LoadFailed","","not any id");
                return;
            }

            CommLogUtils.d("Unity开始加载广告: "+ Arrays.toString(ids));
        }

    }

    private void PlayAdmob(JSONObject jsonObject)
    {
        // adExtData is optional; when it is missing, null is passed on as the verification custom
        // data.
        String adId=jsonObject.getString("adId");
        String adExtData=jsonObject.getString("adExtData");
        PlayAdmobByGoogle(adId,adExtData);
    }

    /**
     * Chooses the app link when getPackageInfo finds packageName and the web link when it throws
     * NameNotFoundException. On newer Android versions that lookup also depends on the package
     * being visible to this app. The result uses the same OpenAppByUrl key and codes as
     * OpenAppByUrl: "0" started, "1" no handler.
     */
    private void openFacebookProfile(String appUrl,String webViewUrl,String packageName) {


        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        PackageManager pm = getPackageManager();

        // Check if the app is installed
        try {
            pm.getPackageInfo(packageName, 0);
            sendIntent.setData(Uri.parse(appUrl));
        } catch (PackageManager.NameNotFoundException e) {
            // App not installed, fallback to Web URL
            sendIntent.setData(Uri.parse(webViewUrl));
        }

        try {
            startActivity(sendIntent);
            UnityMsgSender.sendMisc("OpenAppByUrl","0","success");
        } catch (android.content.ActivityNotFoundException ex) {
            UnityMsgSender.sendMisc("OpenAppByUrl","1","No application available to open URL"+ex.getMessage());
        }
    }

    /**
     * The caller's code is echoed back as text. "3" is sent when the player has refused the
     * permission before (the system would show a rationale), "1" when it is granted; otherwise
     * the system asks, and onRequestPermissionsResult answers.
     */
    private void requestAndroidUse(String requestPermission,int code)
    {
        if (ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity,
                requestPermission) == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, requestPermission)) {
            UnityMsgSender.sendMisc("permissionCallBack", String.valueOf(code), "3");
        }
        else
        {

            // Reached when permission is granted, or when no rationale is due: a first request, or
            // a prior "don't ask again". Only a missing grant goes to the system prompt, and that
            // answer arrives in onRequestPermissionsResult.
            int permissionStatus = ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, requestPermission);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {

                // The result comes back through the last branch of onRequestPermissionsResult,
                // which echoes this code with "1" or "0".
                ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{requestPermission},code );

            } else {
                UnityMsgSender.sendMisc("permissionCallBack", String.valueOf(code), "1");
            }
        }
    }

    /**
     * Same flow as requestAndroidUse, fixed to BODY_SENSORS: "3" when a rationale is due, "1" when
     * already granted, otherwise a system prompt answered under the "bodySenSors" key.
     */
    private void requestBodySensorsUse()
    {
        if (ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity,
                "android.permission.BODY_SENSORS") == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, "android.permission.BODY_SENSORS")) {
            UnityMsgSender.sendMisc("permissionCallBack", "bodySenSors", "3");
        }
        else
        {

            int permissionStatus = ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, "android.permission.BODY_SENSORS");

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{"android.permission.BODY_SENSORS"}, BodySenSors_REQUEST_CODE);

            } else {
                UnityMsgSender.sendMisc("permissionCallBack", "bodySenSors", "1");
            }
        }
    }

    /**
     * The rationale check looks only at fine location. After it, the prompt is shown only when
     * neither fine nor coarse location is granted. With either one granted, GPS updates are
     * registered and "1" is sent.
     */
    private void requestLocationData()
    {
        if (ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(UnityPlayer.currentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    UnityMsgSender.sendMisc("permissionCallBack", "location", "3");
                }
                else
                {


                    // Check if the location permission is granted
                    int permissionStatus = ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int coarsePermissionStatus = ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (permissionStatus != PackageManager.PERMISSION_GRANTED&&coarsePermissionStatus!=PackageManager.PERMISSION_GRANTED)
                    {

                        // Only fine location is asked for. On a grant, onRequestPermissionsResult
                        // calls this method again, and it then takes the registration branch.
                        ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);

                    } else
                    {
                        // Minimum time 0 ms and minimum distance 0 m ask for every GPS fix. Each
                        // fix reaches the script through mLocationListener.
                        m_locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
                        UnityMsgSender.sendMisc("permissionCallBack","location","1");
                    }
                }
    }

    private void OpenAppByUrl(String appUrl)
    {
        // Opens any URI that some installed activity can handle with ACTION_VIEW. "0" means
        // started; "1" means no activity was found, followed by the exception message.
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        try
        {
            startActivity(intent);
            UnityMsgSender.sendMisc("OpenAppByUrl","0","success");
        }catch (ActivityNotFoundException ex)
        {
            // 处理找不到合适应用的情况
            UnityMsgSender.sendMisc("OpenAppByUrl","1","No application available to open URL"+ex.getMessage());
        }
    }

    /**
     * Results go under the "OpenApp" key. "0" means the launch intent was started. "1" means
     * getLaunchIntentForPackage returned null, for example when the package is missing or has no
     * launcher entry. "2" means any other exception, followed by its message.
     */
    private void OpenAppByPackageName(String packageName)
    {
        try {
            PackageManager packageManager = getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {
                startActivity(launchIntent);
                UnityMsgSender.sendMisc("OpenApp","0","success");
            } else {
                UnityMsgSender.sendMisc("OpenApp","1","Intent for package not found");
            }
        } catch (Exception e) {
            UnityMsgSender.sendMisc("OpenApp","2","Error opening app"+e.getMessage());
        }
    }

    /**
     * 获取Sdk配置信息
     * @param jsonData 配置项名称
     * @return
     */
    public String GetSdkConfig(String jsonData)
    {
        // jsonData is a plain key here, not JSON, and must not be null, because equals is called
        // on it. Unknown keys fall through to the empty string at the end.
        if(jsonData.equals("RealNameStatus"))
        {
            return "";
        }
        if(jsonData.equals("isVisitor"))
        {
            return "";
        }
        if(jsonData.equals("GetIdAuth"))
        {
            return "";
        }
        if(jsonData.equals("appId"))
        {
            return MetaUtils.appId();
        }
        if(jsonData.equals("uuid"))
        {
            return AppParameter.uuid();
        }
        if(jsonData.equals("imei"))
        {
            return AppParameter.getImei();
        }
        if(jsonData.equals("pid"))
        {
            return String.valueOf(MetaUtils.pid());
        }
        if(jsonData.equals("googleId"))
        {
            return AppParameter.getGoogleId();
        }
        if(jsonData.equals("isSimulator"))
        {
            // "1" when MobileTool flags the current activity's device as an emulator, otherwise
            // "0".
            if(MobileTool.IsEmulator(UnityPlayer.currentActivity))
                return "1";
            return "0";
        }
        if(jsonData.equals("isLogoffBtnShow"))
        {
            return "0";
        }
        if(jsonData.equals("thinkDistinctId"))
        {
            return ReportApi.getThinkingDistinctId();
        }
        if(jsonData.equals("thinkAccountId"))
        {
            return "";
        }
        if(jsonData.equals("thinkPresetProperties"))
        {
            return ReportApi.getPresetProperties();
        }
        if(jsonData.equals("sdkUserAgreementFlag"))
        {
            // "1" once InitBcGameSdk has run in this process, since the static flag is never
            // cleared.
            if(m_isAgreeSdkAgreement)
            {
                return "1";
            }
            return "0";
        }
        if(jsonData.equals("isChannelSDK"))
        {
            return "0";
        }
        if(jsonData.equals("getAdMobDeviceId"))
        {
            try
            {
                // getAdvertisingIdInfo blocks and rejects calls made on the main thread by
                // throwing. Any exception, including that one, is printed and ends in the empty
                // string.
                AdvertisingIdClient.Info info=AdvertisingIdClient.getAdvertisingIdInfo(this);
                return info.getId();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            return "";
        }
        return  "";
    }

    public  String GetSdkConfig1(String jsonData)
    {
        // Unlike GetSdkConfig, this takes a JSON payload with a "type" field, which must be
        // present because equals is called on it. Unknown types return the empty string.
        JSONObject jsonObject=JSON.parseObject(jsonData);
        String type=jsonObject.getString("type");
        if(type.equals("getConfigValueForKey"))
        {
            String key=jsonObject.getString("key");
            return SDKCacheApi.getInstance().getExtKeys();
        }

        if(type.equals("getBuglyConfigValueForKey"))
        {
            return BuglyHelper.GetBuglyConfig(jsonObject);
        }

        return "";
    }

    /**
     * 获取手机信息
     * @param jsonData 信息项名称
     * @return
     */
    public String GetPhoneInfo(String jsonData)
    {
        if(jsonData.equals("androidVersion"))
        {
            String androidVersion= Build.VERSION.RELEASE;
            return  androidVersion;
        }
        if(jsonData.equals("mobileBattery"))
        {
            BatteryManager bm = (BatteryManager)getSystemService(BATTERY_SERVICE);
            if(bm!=null)
            {
                // Battery charge as a percentage, 0 to 100. The method answers "1" only when the
                // BatteryManager service is unavailable.
                int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY); //获取当前电量
                return String.valueOf(batLevel);
            }
            return "1";
        }
        if(jsonData.equals("mobileCanUseMemory"))
        {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(outInfo);
            // Memory currently available to apps, in bytes, as a decimal string.
            return String.valueOf(outInfo.availMem);
        }
        if(jsonData.equals("mobileTotalMemory"))
        {
            return String.valueOf(MobileTool.GetTotoalMemory());
        }
        if(jsonData.equals("totalRAM"))
        {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            // Total RAM seen by the system, in bytes.
            return String.valueOf(memoryInfo.totalMem);
        }
        if(jsonData.equals("totalROM"))
        {
            // Measures the system partition under getRootDirectory, not user storage. Size is
            // block count times block size; for example, 1,000,000 blocks of 4096 bytes give
            // "4096000000".
            StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
            long block = statFs.getBlockSizeLong();
            long totalCountLong = statFs.getBlockCountLong();
            return String.valueOf(totalCountLong * block);
        }
        if(jsonData.equals("cpuName"))
        {

            return  MobileTool.GetCpuName();
        }
        if(jsonData.equals("mobileHasVibrator"))
        {
            // Three states: "0" no vibrator service cached, "1" service present but no vibration
            // hardware, "2" hardware present.
            if(myVibrator!=null)
            {
                if(myVibrator.hasVibrator())
                    return "2";
                else
                    return "1";
            }
            return  "0";
        }
        if(jsonData.equals("mobileHasAmplitudeControl"))
        {
            // hasAmplitudeControl exists only from API 26, so older devices answer "0", the same
            // as when there is no vibrator.
            if(myVibrator!=null&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            {
                if(myVibrator.hasAmplitudeControl())
                    return "2";
                else
                    return "1";
            }
            return  "0";
        }
        if(jsonData.equals("brand"))
        {
            return  Build.BRAND;
        }
        if(jsonData.equals("mobileCornerRadius"))
        {
            return String.valueOf(MobileTool.GetMobileCornerRadius(UnityPlayer.currentActivity));
        }
        if(jsonData.equals("getLatestLocation"))
        {
            // Either fine or coarse location is enough to go on. With neither granted, the answer
            // is empty.
            if (ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(UnityPlayer.currentActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }

            if(m_locationManager!=null)
            {
                // Only the last GPS fix the system already holds is read; no new fix is requested.
                // When there is none, the answer falls through to the final empty string.
                Location location=m_locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if(location!=null)
                {
                    double latitude=location.getLatitude();
                    double longitude=location.getLongitude();
                    // Latitude and longitude are joined with a bar, for example "12.5|-3.25".
                    String result=Double.toString(latitude)+"|"+Double.toString(longitude);
                    return result;
                }
            }


        }
        else if(jsonData.equals("getLanguage"))
        {
            Locale locale=Locale.getDefault();
            if(locale!=null)
            {
                // Both the codes and their display names are returned. The display names are in
                // the default locale's own language.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("country",locale.getCountry());
                jsonObject.put("language",locale.getLanguage());
                jsonObject.put("displaylanguage",locale.getDisplayLanguage());
                jsonObject.put("displayCountry",locale.getDisplayCountry());
                return  JSON.toJSONString(jsonObject);
            }
        }
        return  "";
    }

    /**
     * 手机震动
     * @param jsonData 震动参数(json)
     * @return
     */
    public  int DoMobileShake(String jsonData)
    {
        // The JSON is parsed before the vibrator check, and MobileTool.DoMobileShake reads its
        // parameters. Without a cached vibrator nothing happens, and the result is 0 in every
        // case.
        JSONObject jsonObject=JSON.parseObject(jsonData);
        if(myVibrator==null)
            return  0;

        MobileTool.DoMobileShake(myVibrator,jsonObject);


        return  0;
    }

    /**
     * 停止手机震动
     * @param jsonData
     * @return
     */
    public  int StopMobileShake(String jsonData)
    {
        if(myVibrator==null)
            return  0;

        // Cancels only when the device has vibration hardware. The argument is ignored.
        if(myVibrator.hasVibrator())
        {
            myVibrator.cancel();
        }

        return  0;
    }

    /**
     * Runs from the privacy callback when the player agrees or no dialog was opened. It sets the
     * agreement flag, clears the switch flag and sends the agreement message. It then starts the
     * BuglyHelper and ads initialization and installs the login and pay callbacks. Login and pay
     * results reach the script only after this has run.
     */
    private  void InitBcGameSdk()
    {
        m_isAgreeSdkAgreement=true;
        m_isSwitchAccount=false;
        UnityMsgSender.sendUserAgreement(ResultType.OK,"同意用户协议");
        BuglyHelper.InitBugly();
        InitAdapterStatus();
        Log.d(TAG,"InitBcGameSdk bugly");

        SDKApi.getInstance().setLoginCallback(new SDKLoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                UserInfo userInfo = loginResult.getUserInfo();
                String dfBcId = userInfo.getUserId();
                String session = userInfo.getSession();
                int platformCode = loginResult.getConstants().getPlatformCode();
                // A binding result sends only the binding message. No login or switch message
                // follows, and the user-type loop below is skipped.
                if (loginResult.isBinding())// 该操作是否来自绑定账号
                {
                    UnityMsgSender.sendBindAccountSucess("bindSucess", platformCode);

                } else {
                    if (m_isSwitchAccount) {
                        UnityMsgSender.sendSwitchSucess(dfBcId, session, "", platformCode);
                        m_isSwitchAccount = false;
                    } else {
                        UnityMsgSender.sendLoginSucess(dfBcId, session, "", platformCode);
                    }

                    // After a normal login or switch, one bind-success message is sent for each
                    // user type whose value matches one of the five PlatformConstants checked
                    // here. Other types send nothing.
                    for (String type : getUserTypeList(loginResult)) {
                        if (PlatformConstants.Facebook.getUserType().equals(type)) {
                            UnityMsgSender.sendBindAccountSucess("bindSucess", PlatformConstants.Facebook.getPlatformCode());
                        } else if (PlatformConstants.GOOGLE.getUserType().equals(type)) {
                            UnityMsgSender.sendBindAccountSucess("bindSucess", PlatformConstants.GOOGLE.getPlatformCode());
                        } else if (PlatformConstants.Twitter.getUserType().equals(type)) {
                            UnityMsgSender.sendBindAccountSucess("bindSucess", PlatformConstants.Twitter.getPlatformCode());
                        } else if (PlatformConstants.Amazon.getUserType().equals(type)) {
                            UnityMsgSender.sendBindAccountSucess("bindSucess", PlatformConstants.Amazon.getPlatformCode());
                        } else if (PlatformConstants.Huawei.getUserType().equals(type)) {
                            UnityMsgSender.sendBindAccountSucess("bindSucess", PlatformConstants.Huawei.getPlatformCode());
                        }
                    }
                }

            }

            @Override
            public void onError(LoginError loginError) {
                String errorCode = loginError.getErrorCode();
                String tipMessage = loginError.getTipMessage();
                String devCode = loginError.getDevCode();
                String errorMessage = loginError.getErrorMessage();

                // Binding failures and login failures share one callback; the error's runtime type
                // decides which script message is sent. Both carry the same four fields.
                if (loginError instanceof BindingError) {
                    UnityMsgSender.sendBindAccountFailed(tipMessage, errorCode, errorMessage, devCode);
                } else {
                    UnityMsgSender.sendLoginFailed(tipMessage, errorCode, errorMessage, devCode);
                }
            }

            @Override
            public void onLogout() {
                UnityMsgSender.sendLogout(ResultType.OK,"主动退出登录");
            }
        });

        SDKApi.getInstance().setPayCallback(new SDKPayCallback() {
            @Override
            public void onSuccess(PayResult payResult)
            {
                CommLogUtils.d("Unity支付成功");
                // A null result is still reported as OK, with a placeholder message. On success
                // the last three fields are always empty.
                if(payResult==null)
                {
                    UnityMsgSender.sendPay(ResultType.OK, "payResult is Null","","","");
                }
                else
                {
                    UnityMsgSender.sendPay(ResultType.OK, payResult.getMessage(),"","","");
                }
            }

            @Override
            public void onError(PayError payError) {
                String errorCode = payError.getErrorCode();
                String tipMessage = payError.getTipMessage();
                String devCode = payError.getDevCode();
                String errorMessage = payError.getErrorMessage();
                CommLogUtils.d("Unity支付失败: "+errorCode);
                UnityMsgSender.sendPay(ResultType.FAILED, tipMessage, errorCode, errorMessage, devCode);
            }
        });
    }


    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Must run before any content is set, so it comes before super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The "unity" extra is passed through updateUnityCommandLineArguments and written back, so
        // subclasses can change the player's command line before the player is built.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Services are fetched only when the static fields are empty, so a later instance reuses
        // the ones cached earlier.
        if(myVibrator==null)
            myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        if(m_locationManager==null)
            m_locationManager=(LocationManager)getSystemService(Service.LOCATION_SERVICE);

        // The SDK gets onCreate before the privacy dialog, but login and pay callbacks are
        // installed only after the dialog's answer.
        SDKApi.getInstance().onCreate(savedInstanceState);

        PrivacyPolicySetting setting=new PrivacyPolicySetting();
        setting.platformConstants=new PlatformConstants[]{PlatformConstants.BC};//展示的平台
        setting.isExit=true;//用户拒绝协议是否默认退出
        SDKOpenCmpApi.showPrivacyPolicy(setting, new BcCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus privacyStatus) {
                switch (privacyStatus) {
                    case PrivacyAgree:
                        Log.d("LauncherActivity", "收到用户同意隐私协议回调");
                        InitBcGameSdk();
                        break;
                    case PrivacyRefuse:
                        Log.d("LauncherActivity", "收到用户拒绝隐私协议回调");
                        // Refusal ends the whole process at once, without the normal activity
                        // teardown.
                        System.exit(0);
                        break;
                    case PrivacyNoOpen:
                        Log.d("LauncherActivity", "收到未开启隐私协议回调");
                        InitBcGameSdk();
                        break;
                }
            }
        });
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);

        // The SDK also gets each new intent after Unity does.
        SDKApi.getInstance().onNewIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy()
    {
        // The player is destroyed before super.onDestroy and before the SDK and helper teardown.
        mUnityPlayer.destroy();

        super.onDestroy();

        SDKApi.getInstance().onDestroy();

        BuglyHelper.OnDestroy();

        // The static fields are cleared so that the next onCreate or onResume fetches fresh
        // services.
        if(myVibrator!=null)
        {
            myVibrator.cancel();
            myVibrator=null;
        }
        if(m_locationManager!=null)
        {
            m_locationManager=null;
        }

        BcGameSdkHelper.reportAdvRoleLogout();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onStop()
    {
        super.onStop();
        SDKApi.getInstance().onStop();

        // In multi-window mode the activity stays visible after onPause, so Unity is paused here
        // in onStop instead. onPause skips its own pause in that mode.
        if (!MultiWindowSupport.isInMultiWindowMode(this)) {
            return;
        }

        mUnityPlayer.pause();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onStart()
    {
        // reportAdvAppOnStart runs on every start, not only the first one.
        super.onStart();

        SDKApi.getInstance().onStart();
        BcGameSdkHelper.reportAdvAppOnStart();

        // Counterpart of onStop: the player resumes here only in multi-window mode.
        if (!MultiWindowSupport.isInMultiWindowMode(this)) {
            return;
        }

        mUnityPlayer.resume();
    }

    @Override protected void onRestart()
    {
        super.onRestart();
        SDKApi.getInstance().onRestart();

    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onPause()
    {
        super.onPause();
        SDKApi.getInstance().onPause();

        // Any running vibration stops whenever the activity pauses. The static field is read once
        // into a local, and only that local is used below.
        Vibrator vibrator = myVibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Records the current mode so that onResume can tell whether multi-window mode was entered
        // while paused.
        MultiWindowSupport.saveMultiWindowMode(this);

        if (MultiWindowSupport.isInMultiWindowMode(this)) {
            return;
        }

        mUnityPlayer.pause();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override protected void onResume()
    {
        super.onResume();
        SDKApi.getInstance().onResume();

        // Fetches the services again if onDestroy cleared the static fields while the process kept
        // running.
        if(myVibrator==null)
            myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        if(m_locationManager==null)
            m_locationManager=(LocationManager)getSystemService(Service.LOCATION_SERVICE);

        // The player resumes unless it is in multi-window mode and that mode was already on before
        // the pause. In that case onStart handles the resume.
        if (MultiWindowSupport.isInMultiWindowMode(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)) {
            return;
        }

        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is passed to the player; lighter trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);

        SDKApi.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);

        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, which can carry a character string, go straight to the player.
        // All other key events take the normal path through onKeyDown and onKeyUp.
        if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {

        return mUnityPlayer.injectEvent(event);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The SDK sees every result first, including results for requests this class did not make.
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode==LOCATION_REQUEST_CODE)
        {
            // An empty grantResults array, as when the prompt is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                // Calls requestLocationData again; with permission now held, it registers GPS
                // updates and sends "1".
                requestLocationData();
            }
            else
            {
                UnityMsgSender.sendMisc("permissionCallBack","location","0");
            }
        }
        else if(requestCode==BodySenSors_REQUEST_CODE)
        {
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                UnityMsgSender.sendMisc("permissionCallBack","bodySenSors","1");
            }
            else
            {
                UnityMsgSender.sendMisc("permissionCallBack","bodySenSors","0");
            }
        }
        else
        {
            // Every other code, including any the SDK used for its own prompts, is echoed to the
            // script as text with "1" for a grant or "0" otherwise.
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                UnityMsgSender.sendMisc("permissionCallBack",String.valueOf(requestCode),"1");
            }
            else
            {
                UnityMsgSender.sendMisc("permissionCallBack",String.valueOf(requestCode),"0");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUnityPlayerQuitted()
    {

    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task moves to the background and the activity is not
        // finished.
        moveTaskToBack(true);
    }

    /**
     * Hook for subclasses to change the player's command line. Here it returns the value
     * unchanged, which may be null when no "unity" extra was given.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    /**
     * Registered by requestLocationData for GPS updates. Only fixes are forwarded; the provider
     * and status callbacks do nothing.
     */
    private LocationListener mLocationListener=new LocationListener()
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider)
        {

        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {

        }

        @Override
        public void onLocationChanged(Location location)
        {
            double latitude=location.getLatitude();
            double longitude=location.getLongitude();

            // Each fix is sent under the "localtion" key, with latitude and longitude as decimal
            // strings. That spelling is part of the message the script receives.
            UnityMsgSender.sendMisc("localtion",Double.toString(latitude),Double.toString(longitude));
        }


    };
}
