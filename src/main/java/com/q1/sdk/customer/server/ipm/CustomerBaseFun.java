/*
 * Operations every customer-service platform exposes as a DynamicApi; they take SDK types such as
 * UserConfig and PushPlatform, which DataUtils converts into AIHelp's types.
 */
package com.q1.sdk.customer.server.ipm;

import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;

/**
 * 客服平台通用能力
 */
public interface CustomerBaseFun extends DynamicApi {

    void updateLanguage(String lan);

    void updateUserInfo(UserConfig userInfo);

    void setUploadLogPath(String path);

    void setNetworkCheckHostAddress(String address);

    void enableLogging(boolean enable);

    void showRPA(String entranceId, String welcomeMessage);

    void setPushTokenAndPlatform(String pushToken, PushPlatform platform);
}
