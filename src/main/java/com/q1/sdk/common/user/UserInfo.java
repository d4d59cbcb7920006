/*
 * Logged-in user record that UserSpUtils stores as json and reads back. Only openInfo can be
 * changed through a setter.
 */
package com.q1.sdk.common.user;

/**
 * 登录用户信息
 */
public class UserInfo {

    private String userId;
    private String session;
    /**
     * 1 表示新注册用户
     */
    private int isNewUser;
    /**
     * json 格式，usertypelist 为已绑定的类型，逗号分隔
     */
    private String openInfo;
    private String sid;

    public String getUserId() {
        return userId;
    }

    public String getSession() {
        return session;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    /**
     * The getter name differs from the field: the sid field is read through getSID.
     */
    public String getSID() {
        return sid;
    }
}
