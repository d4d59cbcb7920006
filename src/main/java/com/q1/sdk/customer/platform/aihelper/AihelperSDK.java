/*
 * Bridges the customer-service interfaces to the AIHelp SDK. appInit reads the AIHelp key, domain,
 * app id and region from app resources, and throws CommonError if any of the first three is empty.
 * It then starts AIHelpSupport and sets the shared mInit flag. Of the later methods that call
 * AIHelpSupport, all but the showRPA overloads and setPushTokenAndPlatform check mInit first and
 * only log when it is false. Results AIHelp reports back (initialization, network check, unread
 * count) go to the optional AihelpCallback. That callback is taken from the CUSTOMER function
 * config or set later.
 */
package com.q1.sdk.customer.platform.aihelper;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.customer.CustomerPlatform;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import java.util.Locale;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.utils.LocaleUtil;

public class AihelperSDK implements CustomerPlatform, AihelperExtV2 {
    private static final String TAG = "AihelperSDK";
    private AihelpCallback callback;
    /**
     * Static, so every instance shares it, and it stays true once any instance has finished
     * appInit.
     */
    private static boolean mInit = false;
    /**
     * Last language sent to AIHelp by updateLanguage; it is null until the first such call.
     */
    private String lastLan;

    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
        // 获取配置的参数
        FunctionConfig functionConfig = CommonConfig.getFunctionConfigs().get(FunctionConstants.CUSTOMER.getFunctionCode());
        // 配置回调
        if (functionConfig != null) {
            // The cast throws ClassCastException when the fun data is not an AihelpCallback. Null
            // fun data simply leaves callback null.
            setAihelpCallback((AihelpCallback) functionConfig.getFunData());
        }
        // 配置开启日志
        AIHelpSupport.enableLogging(CommonConfig.isDebug());

        // 添加参数
        String appKey = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_KEY");
        if (TextUtils.isEmpty(appKey)) {
            throw new CommonError(TAG + "未配置AppKey", CommonErrorMessage.INIT_ERROR);
        }

        String appDomain = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_DOMAIN");
        if (TextUtils.isEmpty(appDomain)) {
            throw new CommonError(TAG + "未配置AppDomain", CommonErrorMessage.INIT_ERROR);
        }

        String appId = ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_APPID");
        if (TextUtils.isEmpty(appId)) {
            throw new CommonError(TAG + "未配置AppId", CommonErrorMessage.INIT_ERROR);
        }
        // Integer.parseInt throws NumberFormatException when the value is not a decimal integer,
        // which stops appInit before AIHelp starts. If fromValue returns null, the extra region
        // support is skipped.
        PublishCountryOrRegion publishCountryOrRegion = PublishCountryOrRegion.fromValue(Integer.parseInt(ResUtils.getStringValue(application, "Q1_BC_AIHELP_APP_USER_MAINLAND")));
        if (publishCountryOrRegion != null) {
            AIHelpSupport.additionalSupportFor(publishCountryOrRegion);
        }
        // The starting language comes from the device's default locale; updateLanguage can change
        // it later.
        AIHelpSupport.init(
                application,//global application ctx
                appKey,
                appDomain,
                appId,
                LocaleUtil.getFormatLanguage(Locale.getDefault().toString())
        );

        // The listener reads the callback field only when AIHelp reports, so a callback set after
        // appInit still receives the result.
        AIHelpSupport.setOnAIHelpInitializedCallback((success, initReport) -> {
            if (callback != null) {
                callback.onAIHelpInitialized(success, initReport);
            }
        });
        // Set only after everything above has succeeded. Any exception leaves it false, so the
        // guarded methods keep doing nothing.
        mInit = true;
        LogUtils.d(TAG + "AIHelpSupport 集成成功：");
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Aihelper;
    }

    /**
     * Empty: the listener is not called here. The lifecycle hooks below are empty too.
     */
    @Override
    public void requestApi(ExpandData params, ExpandCallback listener) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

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
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void updateLanguage(String lan) {
        Log.d(TAG, "AIHelpSupport updateLanguage");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成updateLanguage");
            return;
        }

        // Skips a repeat of the last language: calling with "en" twice sends it only once. Calls
        // made before init are rejected above and are not remembered.
        if (lastLan != null && lastLan.equals(lan)) {
            LogUtils.d("相同语音不需要重复设置");
            return;
        }
        lastLan = lan;
        AIHelpSupport.updateSDKLanguage(lan);
    }

    @Override
    public void updateUserInfo(UserConfig userInfo) {
        // A null userInfo logs an empty id but is still handed to DataUtils.native2Aihelp.
        String userId = userInfo != null ? userInfo.getUserId() + "" : "";
        Log.d(TAG, "AIHelpSupport updateUserInfo" + userId);
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成updateUserInfo");
            return;
        }
        AIHelpSupport.updateUserInfo(DataUtils.native2Aihelp(userInfo));
    }

    @Override
    public void setUploadLogPath(String path) {
        Log.d(TAG, "AIHelpSupport setUploadLogPath");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成setUploadLogPath");
            return;
        }
        AIHelpSupport.setUploadLogPath(path);
    }

    @Override
    public void setNetworkCheckHostAddress(String address) {
        Log.d(TAG, "AIHelpSupport setNetworkCheckHostAddress");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未初始化setNetworkCheckHostAddress");
            return;
        }
        // The result arrives later through the lambda and goes to whichever callback is set at
        // that moment.
        AIHelpSupport.setNetworkCheckHostAddress(address,
                result -> {
                    if (callback != null) {
                        callback.onNetworkCheckResult(result);
                    }
                });
    }

    @Override
    public void setAihelpCallback(AihelpCallback aihelpCallback) {
        callback = aihelpCallback;
    }

    @Override
    public void enableLogging(boolean enable) {
        Log.d(TAG, "AIHelpSupport enableLogging");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成enableLogging");
            return;
        }
        AIHelpSupport.enableLogging(enable);
    }

    @Override
    public String getSDKVersion() {
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成getSDKVersion");
            // Returns an empty string, not null, before init.
            return "";
        }
        return AIHelpSupport.getSDKVersion();
    }

    @Override
    public void setOnUnreadMessageCountPolling() {
        Log.d(TAG, "AIHelpSupport setOnUnreadMessageCountPolling");
        if (!mInit) {
            Log.d(TAG, "AIHelpSupport 未集成setOnAIHelpInitializedCallback");
            return;
        }

        // Each count AIHelp reports is forwarded to the callback if one is set; no count is stored
        // here.
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int unreadMessageCount) {
                Log.d(TAG, "set startUnreadcMessageCountPolling hd");
                if (callback != null) {
                    callback.onMessageCountArrived(unreadMessageCount);
                }
            }
        });
    }

    @Override
    public void showRPA(String entranceId, String welcomeMessage) {
        Log.d(TAG, "AIHelpSupport showRPA 2 " + " entranceId:" + entranceId + " welcomeMessage: " + welcomeMessage);
        // Builds an ApiConfig so the entrance opens with the given welcome message. The
        // one-argument overload below passes only the entrance id.
        AIHelpSupport.show(new ApiConfig.Builder().setEntranceId(entranceId).setWelcomeMessage(welcomeMessage).build());
    }

    @Override
    public void showRPA(String entranceId) {
        Log.d(TAG, "AIHelpSupport showRPA  1");
        AIHelpSupport.show(entranceId);
    }

    @Override
    public void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        Log.d(TAG, "AIHelpSupport setPushTokenAndPlatform");
        AIHelpSupport.setPushTokenAndPlatform(pushToken, DataUtils.native2AihelpPush(platform));
    }


}
