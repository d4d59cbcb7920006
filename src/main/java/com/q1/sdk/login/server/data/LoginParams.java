/*
 * Holds what a platform SDK hands back after its own login: token, user id, authorization code,
 * open app id and info, extra data, platform and result kind. Instances can only be assembled
 * through the nested builder, which collects values in its own fields; build copies them into a
 * fresh instance. So one builder can produce several independent params objects, and later builder
 * calls do not change objects already built. Most string getters turn null or empty into an empty
 * string.
 */
package com.q1.sdk.login.server.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Platform(SDK)登录结果
 *
 * <p>无参构造</p>
 * <p>全参构造由额外类{@link LoginParamsBuilder}提供</p>
 * <p>简单语义化全参构造：</p>
 * <p>
 * {@code Platform(SDK)登录结果} 受益于建造者模式<br/>
 * 具备优雅的的 <b>SET</b> 调用方式
 * <pre>
 * {@code
 * public void loginParams(String sdkToken, PlatformConstants constants) {
 *         LoginParams loginParams = new LoginParams.LoginParamsBuilder()
 *                 .constants(constants)
 *                 .token(sdkToken)
 *                 .build();
 *     }
 * }
 * </pre>
 *
 */
public class LoginParams {

    private String token;

    private String userId;

    private PlatformConstants constants;

    private String openAppId;

    /**
     * Unlike the other fields, this one is public and has a setter. getOpenInfo returns it
     * unchanged, so it may be null.
     */
    public String openInfo;

    private String ext;

    private String authorizationCode;

    /**
     * False unless the builder's notBcBinding was called with true.
     */
    private boolean notBcBinding;

    /**
     * Defaults to LOGIN, the same default the builder carries, so params built without
     * loginResultType report LOGIN.
     */
    private LoginResultType loginResultType = LoginResultType.LOGIN;

    /**
     * 构造方法私有化 仅可由{@link LoginParamsBuilder}进行构建
     */
    private LoginParams() {
    }

    public LoginResultType getLoginResultType() {
        return loginResultType;
    }

    public boolean isNotBcBinding() {
        return notBcBinding;
    }

    /**
     * Null and empty both come back as an empty string, so callers need no null check. For
     * example, the guest platform never sets a token and gets an empty string here.
     */
    public String getToken() {
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getAuthorizationCode() {
        return TextUtils.isEmpty(authorizationCode) ? "" : authorizationCode;
    }

    /**
     * Not normalized: null if the builder's constants was never called.
     */
    public PlatformConstants getConstants() {
        return constants;
    }

    public String getOpenAppId() {
        return TextUtils.isEmpty(openAppId) ? "" : openAppId;
    }

    /**
     * The only string getter without empty-string normalization.
     */
    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }


    /**
     * 简单语义化全参构造：
     * <p>
     * {@code Platform(SDK)登录结果} 受益于建造者模式<br/>
     * 具备优雅的的 <b>SET</b> 调用方式
     * <pre>
     * {@code
     *  public void loginParams(String sdkToken, PlatformConstants constants) {
     *         LoginParams loginParams = new LoginParams.LoginParamsBuilder()
     *                 .constants(constants)
     *                 .token(sdkToken)
     *                 .build();
     *     }
     * }
     * </pre>
     *
     */
    public static final class LoginParamsBuilder {
        /**
         * These fields mirror the product's fields and defaults. Nothing is validated, so any
         * combination builds, including none at all.
         */
        private String token;
        private String userId;
        private PlatformConstants constants;
        private String openAppId;
        private String openInfo;
        private String ext;
        private String authorizationCode;
        private boolean notBcBinding;
        private LoginResultType loginResultType = LoginResultType.LOGIN;

        public LoginParamsBuilder() {
        }

        public LoginParamsBuilder token(String token) {
            this.token = token;
            return this;
        }

        public LoginParamsBuilder loginResultType(LoginResultType loginResultType) {
            this.loginResultType = loginResultType;
            return this;
        }

        public LoginParamsBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public LoginParamsBuilder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public LoginParamsBuilder constants(PlatformConstants constants) {
            this.constants = constants;
            return this;
        }

        public LoginParamsBuilder openAppId(String openAppId) {
            this.openAppId = openAppId;
            return this;
        }

        public LoginParamsBuilder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public LoginParamsBuilder notBcBinding(boolean notBcBinding) {
            this.notBcBinding = notBcBinding;
            return this;
        }

        public LoginParamsBuilder openInfo(String openInfo){
            this.openInfo = openInfo;
            return this;
        }

        /**
         * Every builder field is copied. openInfo goes through the setter, while the rest are
         * assigned directly, which the enclosing class allows for its private fields.
         */
        public LoginParams build() {
            LoginParams loginParams = new LoginParams();
            loginParams.setOpenInfo(openInfo);
            loginParams.token = this.token;
            loginParams.userId = this.userId;
            loginParams.openAppId = this.openAppId;
            loginParams.ext = this.ext;
            loginParams.authorizationCode = this.authorizationCode;
            loginParams.constants = this.constants;
            loginParams.notBcBinding = this.notBcBinding;
            loginParams.loginResultType = this.loginResultType;
            return loginParams;
        }

    }

}
