/*
 * Runs the SDK's start-up in two phases. attachBaseContext, which runs first, calls
 * onAppAttachBaseContext, and then onCreate calls onAppCreate. onCreate goes on to build the ad
 * attribution config with a listener whose methods do nothing and to add a customer-service
 * callback. Both are put into a CommonConfig that is passed, with this application, to
 * SDKOpenApi.appInit. The order matters because appInit runs after the SDK has seen both lifecycle
 * phases.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.q1.common.util.CommLogUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.ad.server.callback.AdjustListener;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustLogLevel;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.open.SDKOpenApi;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
    /**
     * 进行sdk配置
     */
    @Override
    public void onCreate() {
        //在这里进行sdk配置

        super.onCreate();
        //分阶段
        SDKApi.getInstance().onAppCreate();
        // Collects ad configs keyed by platform. Only the entry added below is registered.
        AdFunConfig adFunConfig = new AdFunConfig();

        AdjustConfigData adjustConfigData = new AdjustConfigData();
        // Every listener method is empty, so attribution changes and session or event tracking
        // results are ignored. Received deep links are answered with false and not handled here.
        AdjustListener adjustListener = new AdjustListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution data) {

            }

            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {

            }

            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {

            }

            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure data) {

            }

            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess data) {

            }

            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return false;
            }
        };

        adjustConfigData.setListener(adjustListener);
        // Left empty, so no custom session parameters are set.
        Map<String, String> customerSessionParamters = new HashMap<>();
        //设置会话数据
        adjustConfigData.setProperties(customerSessionParamters);
        //设置事件缓冲开关
        adjustConfigData.setEventBufferingEnabled(true);
        //设置sdk在后台的时候是否需要将数据发送到后台
        adjustConfigData.setSendInBackground(true);
        //设置日志等级
        adjustConfigData.setLogLevel(AdjustLogLevel.WARN);

        adjustConfigData.setDeviceKnown(true);
        //app启动设置延迟
        adjustConfigData.setDelayStart(1);

        adjustConfigData.setPreinstallTrackingEnabled(true);
        //在带有成本信息的adjust数据中发送成本属性
        adjustConfigData.setNeedsCost(true);

        // The config is fully set up before it is registered, so the settings above are in place
        // when appInit runs.
        adFunConfig.addConfig(PlatformConstants.Adjust, adjustConfigData);


        // The customer function's getFunData returns a new callback on each call. The cast to T is
        // unchecked, so a caller that asks for any type other than AihelpCallback fails at its own
        // assignment.
        SDKOpenApi.appInit(new CommonConfig.CommonConfigBuilder()
                .addFunctionConfig(FunctionConstants.CUSTOMER, new FunctionConfig() {
                    @Override
                    public <T> T getFunData() {
                        return (T) new AihelpCallback() {
                            @Override
                            public void onAIHelpInitialized(boolean result, String msg) {
                                // The initialisation result is only logged, and the other
                                // callbacks below log only.
                                if (result) {
                                    CommLogUtils.d("unity AIHelper初始化成功");
                                } else {
                                    CommLogUtils.d("unity AIHelper初始化失败");
                                }
                            }

                            @Override
                            public void onMessageCountArrived(int newMessageCount) {
                                CommLogUtils.d("onMessageCountArrived ");
                            }

                            @Override
                            public void onOperationUnreadChanged(boolean isUnread) {
                                CommLogUtils.d("onOperationUnreadChanged");
                            }

                            @Override
                            public void onNetworkCheckResult(String result) {
                                CommLogUtils.d("onNetworkCheckResult");
                            }
                        };
                    }
                })
                .addFunctionConfig(FunctionConstants.AD, adFunConfig)
                .needShowToast(true)
                .logLevel(1)
                .canForceBinding(false).build(), this);


    }

    //attachBaseContext（）的调用早于onCreate（）
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is set first, so the SDK sees an application with a context when its
        // attach phase runs.
        super.attachBaseContext(base);
        //分阶段
        SDKApi.getInstance().onAppAttachBaseContext(this);
    }
}
