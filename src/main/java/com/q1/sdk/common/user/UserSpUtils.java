/*
 * Keeps login state in the Q1SpUtils preferences: the user record as json, a refresh token and the
 * last login platform. Readers go to the store on every call, so getUserId and getSession each
 * parse the saved json again.
 */
package com.q1.sdk.common.user;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

/**
 * 登录状态的本地保存，与 Q1SpUtils 同一个存储（Q1SpUtils.clear() 清除登录状态）
 */
public class UserSpUtils {

    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_LATEST_LOGIN_PLATFORM = "latestLoginPlatform";

    public static void saveUserInfo(UserInfo userInfo) {
        // Overwrites the whole record, since there is no field-level update.
        Q1SpUtils.putString(KEY_USER_INFO, GsonUtils.toJson(userInfo));
    }

    /**
     * @return 保存的用户信息，没有时返回空的用户信息
     */
    public static UserInfo getUserInfo() {
        String json = Q1SpUtils.getString(KEY_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            // Returns a fresh UserInfo with null fields instead of null. getUserId and getSession
            // then return null rather than throwing when nothing is saved.
            return new UserInfo();
        }
        return GsonUtils.toBean(json, UserInfo.class);
    }

    public static String getUserId() {
        return getUserInfo().getUserId();
    }

    public static String getSession() {
        return getUserInfo().getSession();
    }

    public static void saveRefreshToken(String refreshToken) {
        Q1SpUtils.putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getRefreshToken() {
        // Returns "" when no token is saved, through Q1SpUtils.getString's default.
        return Q1SpUtils.getString(KEY_REFRESH_TOKEN);
    }

    /**
     * 保存最近登录的平台，oldPlatformTag 为 PlatformConstants.getOldPlatformTag()
     */
    public static void saveLatestLoginPlatform(String oldPlatformTag) {
        Q1SpUtils.putString(KEY_LATEST_LOGIN_PLATFORM, oldPlatformTag);
    }

    public static String lastLoginPlatform() {
        return Q1SpUtils.getString(KEY_LATEST_LOGIN_PLATFORM);
    }

    public static void removeLatestLoginPlatform() {
        Q1SpUtils.remove(KEY_LATEST_LOGIN_PLATFORM);
    }
}
