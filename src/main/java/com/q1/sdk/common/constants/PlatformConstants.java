/*
 * Lists login, pay and service platforms, each with a numeric code and a lowercase tag. It
 * converts between constants and tags, enum names, binding types, bank codes and pay types. Both
 * lookups fall back to Default when nothing matches, including for null input.
 */
package com.q1.sdk.common.constants;

import android.text.TextUtils;

import com.q1.sdk.login.server.data.BindingType;

/**
 * 平台
 * <p>
 * code 为平台唯一编号（与 Unity 的 loginType 一致：GOOGLE 1, Facebook 2, Guest 3），
 * tag 为上报及动态调用使用的平台名，旧平台名即枚举名（本地保存的最近登录平台使用旧平台名）
 */
public enum PlatformConstants {

    Default(-1, "default"),
    GOOGLE(1, "google"),
    Facebook(2, "facebook"),
    Guest(3, "guest"),
    BC(4, "bc"),
    Huawei(5, "huawei"),
    Amazon(6, "amazon"),
    Twitter(7, "twitter"),
    AiWan(8, "aiwan"),
    AiWan_v3(9, "aiwan_v3"),
    TanWan(10, "tanwan"),
    TanWan_Google(11, "tanwan_google"),
    TanWan_Facebook(12, "tanwan_facebook"),
    Adjust(13, "adjust"),
    Firebase(14, "firebase"),
    Aihelper(15, "aihelper"),
    AihelperV1(16, "aihelper_v1");

    private final int platformCode;
    private final String platformTag;

    PlatformConstants(int platformCode, String platformTag) {
        this.platformCode = platformCode;
        this.platformTag = platformTag;
    }

    public int getPlatformCode() {
        return platformCode;
    }

    public String getPlatformTag() {
        return platformTag;
    }

    public String getOldPlatformTag() {
        // Case matters here. GOOGLE's old tag is "GOOGLE" and Guest's is "Guest". So
        // oldPlatform2Platform("google") gives Default, while platformTag2Platform("google") gives
        // GOOGLE.
        return name();
    }

    /**
     * 绑定类型，与用户信息 usertypelist 中记录的绑定类型对应
     */
    public String getUserType() {
        // Delegates to BindingType.platform2type and renders the numeric type as a decimal string.
        return String.valueOf(BindingType.platform2type(this).getType());
    }

    /**
     * 下单时的支付渠道
     */
    public String getBankCode() {
        return platformTag;
    }

    /**
     * 支付类型，与 Unity 传入的 payType 对应
     */
    public int getPayType() {
        // The pay type and the platform code are the same number; for example, Huawei gives 5 for
        // both.
        return platformCode;
    }

    /**
     * 根据平台名查找平台，找不到返回 Default
     */
    public static PlatformConstants platformTag2Platform(String platformTag) {
        for (PlatformConstants constants : values()) {
            if (TextUtils.equals(constants.getPlatformTag(), platformTag)) {
                return constants;
            }
        }
        return Default;
    }

    /**
     * 根据旧平台名查找平台，找不到返回 Default
     */
    public static PlatformConstants oldPlatform2Platform(String oldPlatform) {
        for (PlatformConstants constants : values()) {
            if (TextUtils.equals(constants.getOldPlatformTag(), oldPlatform)) {
                return constants;
            }
        }
        return Default;
    }
}
