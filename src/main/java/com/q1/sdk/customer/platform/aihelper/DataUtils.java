package com.q1.sdk.customer.platform.aihelper;

import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;

/**
 * Converts the SDK's customer data classes into AIHelp's own, field by field, so callers outside
 * this platform never handle AIHelp types.
 */
public class DataUtils {

    /**
     * A null user config maps to null.
     */
    public static net.aihelp.config.UserConfig native2Aihelp(UserConfig userConfig) {
        if (userConfig == null) {
            return null;
        }
        return new net.aihelp.config.UserConfig.Builder()
                .setUserId(userConfig.getUserId())
                .setUserName(userConfig.getUserName())
                .setServerId(userConfig.getServerId())
                .setUserTags(userConfig.getUserTags())
                .setCustomData(userConfig.getCustomData())
                .build();
    }

    /**
     * Constant by constant.
     */
    public static net.aihelp.config.enums.PushPlatform native2AihelpPush(PushPlatform pushPlatform) {
        switch (pushPlatform) {
            case APNS:
                return net.aihelp.config.enums.PushPlatform.APNS;
            case JPUSH:
                return net.aihelp.config.enums.PushPlatform.JPUSH;
            case GETUI:
                return net.aihelp.config.enums.PushPlatform.GETUI;
            default:
                return net.aihelp.config.enums.PushPlatform.FIREBASE;
        }
    }
}
