/*
 * Delegates to UserSpUtils on every call and keeps no copy of its own.
 */
package com.q1.sdk.report.stand;

import com.q1.sdk.common.user.UserSpUtils;

/**
 * 当前登录的 SDK 用户
 */
public class LoginStand {

    public static String getUserId() {
        return UserSpUtils.getUserId();
    }
}
