/*
 * Singleton that forwards customer-service calls to one platform implementation. Each public
 * method resolves the customer module and the Aihelper platform afresh through getCustomer and
 * skips the call when either is missing. A call made without the integration is therefore dropped
 * after an error log instead of throwing.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.customer.server.CustomerFunSDK;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;
import com.q1.sdk.module.api.QModuleApi;

/**
 * 客服对外接口：经客服模块 ("/customer/Server") 找到 Aihelper 平台并调用同名方法
 */
public class SDKCustomerApi {
    private static final String TAG = "SDKCustomerApi";

    /**
     * The holder class defers creating the instance to the first getInstance call.
     */
    private static final class SDKCustomerApiHandler {
        private static final SDKCustomerApi SDK_CUSTOMER_API = new SDKCustomerApi();
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain the object.
     */
    private SDKCustomerApi() {
    }

    public static SDKCustomerApi getInstance() {
        return SDKCustomerApiHandler.SDK_CUSTOMER_API;
    }

    /**
     * Returns null, after logging, when the customer module or the Aihelper platform is absent.
     */
    private CustomerBaseFun getCustomer() {
        // The module is looked up on every call rather than cached, so a module registered later
        // is picked up.
        CustomerFunSDK customerFunSDK = QModuleApi.getModule("/customer/Server");
        if (customerFunSDK == null) {
            LogUtils.e(TAG, "客服模块未集成");
            return null;
        }
        // The module is asked for the Aihelper platform in particular; a null result is logged but
        // still returned, leaving the null check to callers.
        CustomerBaseFun customerBaseFun = customerFunSDK.fundPlatformExt(PlatformConstants.Aihelper);
        if (customerBaseFun == null) {
            LogUtils.e(TAG, "客服平台未集成：" + PlatformConstants.Aihelper);
        }
        return customerBaseFun;
    }

    public void updateUserInfo(UserConfig userConfig) {
        CustomerBaseFun customer = getCustomer();
        // Each public method repeats this null check, because getCustomer returns null in both
        // missing cases.
        if (customer != null) {
            customer.updateUserInfo(userConfig);
        }
    }

    public void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.setPushTokenAndPlatform(pushToken, platform);
        }
    }

    public void updateLanguage(String language) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.updateLanguage(language);
        }
    }

    /**
     * The entrance id and welcome message pass through to the platform unchanged.
     */
    public void showRPA(String entranceId, String welcomeMessage) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.showRPA(entranceId, welcomeMessage);
        }
    }

    public void setNetworkCheckHostAddress(String hostAddress) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.setNetworkCheckHostAddress(hostAddress);
        }
    }

    public void enableLogging(boolean enable) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.enableLogging(enable);
        }
    }

    public void setUploadLogPath(String path) {
        CustomerBaseFun customer = getCustomer();
        if (customer != null) {
            customer.setUploadLogPath(path);
        }
    }
}
