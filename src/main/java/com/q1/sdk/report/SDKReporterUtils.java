/*
 * Builds and sends the SDK's own analytics events for module init, UI actions, login and bind,
 * platform calls and payment. Most methods fill an EventParams.Builder from create(), copy the key
 * fields again into extras through ParamsHelper, and hand the built event to this package's
 * ReportApi through a start, user or payment track call. track instead goes straight to
 * com.q1.common.reporter.ReportApi with the THINKING_SDK target, and login sets the account on
 * ReportManager. Payment methods take a builder the caller has already filled, and every error
 * path shares withError.
 */
package com.q1.sdk.report;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.constants.ReportConstants;
import com.q1.sdk.report.data.EventParams;

import java.util.Map;

/**
 * SDK 内部（登录、支付、弹窗、模块初始化）事件上报
 */
public class SDKReporterUtils {

    private static final String KEY_FUN_MODULE = "funModule";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DEV_CODE = "devCode";
    private static final String KEY_DEV_MSG = "devMsg";

    /**
     * Each call returns a new empty builder, so events built from separate calls share no builder
     * state.
     */
    public static EventParams.Builder create() {
        return new EventParams.Builder();
    }

    /**
     * 数数事件（SDK 项目），调用方的参数优先
     */
    public static void track(FunctionConstants fun, PlatformConstants platform, String action, Map<String, Object> params) {
        // Uses the common reporter's ReportApi rather than this package's, and sets the funModule
        // and platform tags before the caller's params are applied.
        com.q1.common.reporter.ReportApi.action(action)
                .params(KEY_FUN_MODULE, fun.getFunctionTag())
                .params(ReportConstants.PLATFORM, platform.getPlatformTag())
                .params(params)
                .target(ReportTarget.THINKING_SDK)
                .track();
    }

    // ---------------- 模块初始化 ----------------

    public static void initSuc(String action, String platformTag, String functionTag, String message) {
        // The message goes into both the event field and extras under msg. No status is set,
        // unlike the error path below.
        ReportApi.trackStartEvent(create().action(action)
                .platform(platformTag)
                .funModule(functionTag)
                .message(message)
                .extras(ParamsHelper.createParams(new String[]{ReportConstants.PLATFORM, KEY_FUN_MODULE, KEY_MSG},
                        new Object[]{platformTag, functionTag, message}))
                .build());
    }

    /**
     * initFail and initWithout build identical events from the same arguments, so only the action
     * the caller passes tells them apart.
     */
    public static void initFail(String action, String platformTag, String functionTag, String errorMessage, String errorCode) {
        initError(action, platformTag, functionTag, errorMessage, errorCode);
    }

    public static void initWithout(String action, String platformTag, String functionTag, String errorMessage, String errorCode) {
        initError(action, platformTag, functionTag, errorMessage, errorCode);
    }

    private static void initError(String action, String platformTag, String functionTag, String errorMessage, String errorCode) {
        // errorCode is written as status and again in extras under ReportConstants.RESULT_CODE.
        // For example, code "1001" appears in both places, and errorMessage likewise appears as
        // message and msg.
        ReportApi.trackStartEvent(create().action(action)
                .platform(platformTag)
                .funModule(functionTag)
                .message(errorMessage)
                .status(errorCode)
                .extras(ParamsHelper.createParams(new String[]{ReportConstants.PLATFORM, KEY_FUN_MODULE, KEY_MSG, ReportConstants.RESULT_CODE},
                        new Object[]{platformTag, functionTag, errorMessage, errorCode}))
                .build());
    }

    // ---------------- 界面行为 ----------------

    public static void userAction(Map<String, Object> map, Map<String, Object> params) {
        // map becomes extras and params becomes properties. No platform or module tag is added, so
        // the caller must supply any it needs.
        ReportApi.trackUserEvent(create().action("userAction")
                .extras(map)
                .properties(params)
                .build());
    }

    // ---------------- 登录 ----------------

    public static void loginBegin(String platformTag) {
        // Passing a null userId makes platformEvent skip the userId step, so only the platform tag
        // goes into extras.
        platformEvent("loginBegin", platformTag, null);
    }

    public static void bindBegin(String platformTag) {
        platformEvent("bindBegin", platformTag, null);
    }

    public static void logout(String platformTag) {
        // 与 ReportApi.trackLogout 同名事件，同时清除角色缓存
        platformEvent("sdkLogout", platformTag, null);
    }

    /**
     * 数数 SDK 项目记录登录账号
     */
    public static void login(String userId) {
        // Sets the account on the THINKING_SDK target only and sends no event; the loginSuc event
        // is sent separately by loginSuc.
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_SDK)
                .login(userId);
    }

    public static void loginSuc(String platformTag, String userId) {
        // A null userId here would produce the same shape as loginBegin's event, with the platform
        // tag only.
        platformEvent("loginSuc", platformTag, userId);
    }

    public static void registerSuc(String platformTag, String userId) {
        platformEvent("registerSuc", platformTag, userId);
    }

    public static void bindSuc(String platformTag, String userId) {
        platformEvent("bindSuc", platformTag, userId);
    }

    public static void loginRefreshSuc(String platformTag, String userId) {
        platformEvent("loginRefreshSuc", platformTag, userId);
    }

    public static void loginCancel(String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        // Argument order matters: errorCode maps to status, zhTip to message and msg, devCode to
        // devCode, and errorMessage to devMessage and devMsg.
        platformError("loginCancel", platformTag, errorCode, zhTip, devCode, errorMessage);
    }

    public static void loginFail(String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        platformError("loginFail", platformTag, errorCode, zhTip, devCode, errorMessage);
    }

    public static void bindCancel(String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        platformError("bindCancel", platformTag, errorCode, zhTip, devCode, errorMessage);
    }

    public static void bindFail(String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        platformError("bindFail", platformTag, errorCode, zhTip, devCode, errorMessage);
    }

    public static void loginRefreshFail(String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        platformError("loginRefreshFail", platformTag, errorCode, zhTip, devCode, errorMessage);
    }

    public static void platformCall(String platformTag, FunctionConstants fun) {
        // fun must be non-null because platformFunEvent calls getFunctionTag on it twice, once for
        // the field and once for extras.
        platformFunEvent(ReportConstants.PLATFORM_CALL, platformTag, fun);
    }

    public static void platformSuc(String platformTag, FunctionConstants fun) {
        platformFunEvent(ReportConstants.PLATFORM_CALL_SUC, platformTag, fun);
    }

    private static void platformFunEvent(String action, String platformTag, FunctionConstants fun) {
        ReportApi.trackUserEvent(create().action(action)
                .platform(platformTag)
                .funModule(fun.getFunctionTag())
                .extras(ParamsHelper.createParams(new String[]{ReportConstants.PLATFORM, KEY_FUN_MODULE},
                        new Object[]{platformTag, fun.getFunctionTag()}))
                .build());
    }

    private static void platformEvent(String action, String platformTag, String userId) {
        // The platform tag is set both as the event field and inside extras.
        EventParams.Builder builder = create().action(action)
                .platform(platformTag)
                .extras(ParamsHelper.createParams(ReportConstants.PLATFORM, platformTag));
        // Only the success events pass a userId; the begin and logout events pass null and skip
        // this step.
        if (userId != null) {
            builder.userId(userId).extras(ParamsHelper.createParams(KEY_USER_ID, userId));
        }
        ReportApi.trackUserEvent(builder.build());
    }

    private static void platformError(String action, String platformTag, String errorCode, String zhTip, String devCode, String errorMessage) {
        // The base event carries only the action and platform; every error field comes from
        // withError.
        ReportApi.trackUserEvent(withError(create().action(action).platform(platformTag)
                        .extras(ParamsHelper.createParams(ReportConstants.PLATFORM, platformTag)),
                errorCode, zhTip, devCode, errorMessage).build());
    }

    /**
     * 错误码、提示、接入方 code 与信息写入事件字段与 extras
     */
    private static EventParams.Builder withError(EventParams.Builder builder, String code, String msg, String devCode, String devMsg) {
        // Null arguments are passed through unchecked. The same four values land both in the
        // dedicated builder fields and in extras, under ReportConstants.RESULT_CODE, msg, devCode
        // and devMsg.
        return builder.status(code)
                .message(msg)
                .devCode(devCode)
                .devMessage(devMsg)
                .extras(ParamsHelper.createParams(
                        new String[]{ReportConstants.RESULT_CODE, KEY_MSG, KEY_DEV_CODE, KEY_DEV_MSG},
                        new Object[]{code, msg, devCode, devMsg}));
    }

    // ---------------- 支付 ----------------

    public static void payBegin(int payType, EventParams.Builder params) {
        // Adds payType, for example 2, to the caller's builder. No action is set here, so the
        // builder carries whatever action the caller gave it into trackPayBegin.
        ReportApi.trackPayBegin(params.extras(ParamsHelper.createParams("payType", payType)).build());
    }

    public static void payCheck(EventParams.Builder params) {
        // The only payment method here that sets the action itself, to ReportConstants.PAY_CHECK.
        ReportApi.trackUserEvent(params.action(ReportConstants.PAY_CHECK).build());
    }

    public static void payCheckOk(EventParams.Builder params) {
        // Success and end events are sent as the caller built them, without error fields.
        ReportApi.trackPayCheckOk(params.build());
    }

    public static void payCheckError(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {
        ReportApi.trackPayCheckError(withError(params, code, msg, devCode, devMsg).build());
    }

    public static void payEnd(EventParams.Builder params) {
        ReportApi.trackPayEnd(params.build());
    }

    public static void payCancel(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {
        ReportApi.trackPayCancel(withError(params, code, msg, devCode, devMsg).build());
    }

    public static void payPending(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {
        // Pending results go to trackGooglePending and carry the same error fields as cancel and
        // failure.
        ReportApi.trackGooglePending(withError(params, code, msg, devCode, devMsg).build());
    }

    public static void payError(EventParams.Builder params, String code, String msg, String devCode, String devMsg) {
        ReportApi.trackPayError(withError(params, code, msg, devCode, devMsg).build());
    }
}
