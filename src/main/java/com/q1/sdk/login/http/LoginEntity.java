/*
 * Body of the login, refresh and bind responses; RequestHelper saves userInfo to UserSpUtils, and
 * refreshToken only after the login-type requests.
 */
package com.q1.sdk.login.http;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.user.UserInfo;

/**
 * 登录、刷新、绑定接口的返回数据
 */
public class LoginEntity extends BaseRespEntityV2 {

    private UserInfo userInfo;

    private String refreshToken;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
