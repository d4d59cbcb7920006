/*
 * The login outcome passed to LoginCallback. It extends the common Result, with its mResult and
 * mMessage, adding the platform, user info, a login type code, binding flags and a session string.
 * The platform is fixed at construction. LoginReportCallback fills in missing user info and
 * chooses bind or login reporting from isBinding.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;

/**
 * 登录结果
 **/
public class LoginResult extends com.q1.sdk.common.data.Result {

    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    private PlatformConstants constants;

    private UserInfo mUserInfo;

    private int mLoginType;

    private boolean canBinding;

    private boolean isBinding;

    /**
     * There is no setter for constants, so the platform chosen here stays for the life of the
     * result.
     */
    public LoginResult(PlatformConstants constants) {
        this.constants = constants;
    }

    public PlatformConstants getConstants() {
        return constants;
    }

    public boolean isCanBinding() {
        return canBinding;
    }

    public void setCanBinding(boolean canBinding) {
        this.canBinding = canBinding;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int mLoginType) {
        this.mLoginType = mLoginType;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    /**
     * A short form with only the result code and message, leaving out platform, user, binding
     * flags and session.
     */
    public String toErrorStr() {
        return "LoginResult{" +
                "mResult=" + mResult +
                ", mMessage='" + mMessage +
                '}';
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "mResult=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                ", constants=" + constants +
                ", mUserInfo=" + mUserInfo +
                ", mLoginType=" + mLoginType +
                ", canBinding=" + canBinding +
                ", isBinding=" + isBinding +
                ", session='" + session + '\'' +
                '}';
    }

}
