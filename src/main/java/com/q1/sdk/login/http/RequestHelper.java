/*
 * Sends the login module's account requests: guest, third-party and refresh-token login, binding
 * and account deletion. Each request starts from commonParams (game id, pid and timestamp), adds
 * its own keys and goes through post as a JSON POST to a Router command, parsed into a
 * BaseRespEntityV2 subclass. Login-type requests share login, which on success stores the user
 * info, refresh token and platform tag in UserSpUtils and reports a LoginResult. refreshSession
 * reads those stored values back, so it depends on an earlier successful login. Failures arrive as
 * LoginError or BindingError typed Q1_REQUEST_ERROR.
 */
package com.q1.sdk.login.http;

import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.BindingType;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关网络请求
 */
public class RequestHelper {
    private static final String TAG = "RequestHelper";

    /**
     * 游客登录：同一设备(uuid)对应同一账号
     */
    public static void guestLogin(LoginReportCallback callback) {
        Map<String, Object> params = commonParams();
        // Only the device uuid identifies the guest; no user id or token is sent, and the result
        // is tagged Guest.
        params.put("uuid", AppParameter.uuid());
        login(Router.Cmd.GUEST_LOGIN, params, PlatformConstants.Guest, callback);
    }

    /**
     * 第三方登录
     */
    public static void thirdLogin(String openAppId, String token, PlatformConstants constants,
                                  String userId, String ext, String openInfo,
                                  LoginReportCallback callback) {
        Map<String, Object> params = commonParams();
        // The platform is sent as its BindingType code, converted to text with String.valueOf.
        params.put("type", String.valueOf(BindingType.platform2type(constants).getType()));
        params.put("openAppId", openAppId);
        params.put("token", token);
        params.put("thirdUserId", userId);
        params.put("ext", ext);
        params.put("openInfo", openInfo);
        // The given platform labels the result, and its old-style tag is saved for a later
        // refreshSession.
        login(Router.Cmd.THIRD_LOGIN, params, constants, callback);
    }

    /**
     * 用 refresh token 刷新 session，平台为上次登录的平台
     */
    public static void refreshSession(LoginReportCallback callback) {
        // Recovers the platform that login saved, turning its old-style tag back into a
        // PlatformConstants value.
        PlatformConstants constants =
                PlatformConstants.oldPlatform2Platform(UserSpUtils.lastLoginPlatform());
        // A Default mapping is replaced by Guest, so the result, and the tag login saves again,
        // name a concrete platform.
        if (constants == PlatformConstants.Default) {
            constants = PlatformConstants.Guest;
        }
        Map<String, Object> params = commonParams();
        // The user id and refresh token were written by an earlier login; this call runs through
        // login too, so a success overwrites them with fresh values.
        params.put(RequestKeys.USER_ID, UserSpUtils.getUserId());
        params.put("refreshToken", UserSpUtils.getRefreshToken());
        login(Router.Cmd.REFRESH_TOKEN, params, constants, callback);
    }

    /**
     * 当前账号绑定第三方账号
     */
    public static void binding(String openAppId, String token, String userId, String ext,
                               final PlatformConstants constants,
                               final LoginReportCallback callback) {
        Map<String, Object> params = commonParams();
        params.put(RequestKeys.USER_ID, UserSpUtils.getUserId());
        // Binding acts on the logged-in account, so the stored user id and session are sent along
        // with the third-party credentials.
        params.put("session", UserSpUtils.getSession());
        params.put("type", String.valueOf(BindingType.platform2type(constants).getType()));
        params.put("openAppId", openAppId);
        params.put("token", token);
        params.put("thirdUserId", userId);
        params.put("ext", ext);
        post(Router.Cmd.USER_BIND, params, LoginEntity.class, new CommonResCallbackV2<LoginEntity>() {
            @Override
            public void onNormal(LoginEntity entity) {
                // Only the user info is saved here. The refresh token and last-login platform stay
                // as they were, so a later refreshSession still uses the platform of the original
                // login.
                UserSpUtils.saveUserInfo(entity.getUserInfo());
                LoginResult loginResult = new LoginResult(constants);
                loginResult.setSession(entity.getUserInfo().getSession());
                loginResult.setUserInfo(entity.getUserInfo());
                loginResult.setLoginType(constants.getPlatformCode());
                // The binding flag is the one field that differs from the result login builds.
                loginResult.setBinding(true);
                // "0" is the result string both success paths report.
                loginResult.setResult("0");
                loginResult.setMessage(entity.getMessage());
                callback.onSuccess(loginResult);
            }

            @Override
            protected void onFail(String code, Throwable throwable) {
                // Binding failures arrive as BindingError rather than LoginError, still typed
                // Q1_REQUEST_ERROR.
                callback.onError(new BindingError(constants, code,
                        buildErrorMessage(code, throwable), throwable,
                        LoginErrorType.Q1_REQUEST_ERROR));
            }
        });
    }

    /**
     * 解绑：服务端没有对应接口
     */
    public static void unBinding(PlatformConstants constants, LoginReportCallback callback) {
        // Only a warning is logged; the callback receives no call.
        LogUtils.w(TAG, "unBinding(), 没有解绑接口, platform: " + constants.getPlatformTag());
    }

    /**
     * 注销(删除)当前账号，成功后回调 onLogout
     */
    public static void userDelete(final LoginReportCallback callback) {
        Map<String, Object> params = commonParams();
        params.put(RequestKeys.USER_ID, UserSpUtils.getUserId());
        params.put("session", UserSpUtils.getSession());
        post(Router.Cmd.USER_DELETE, params, BaseRespEntityV2.class, new CommonResCallbackV2<BaseRespEntityV2>() {
            @Override
            public void onNormal(BaseRespEntityV2 entity) {
                // Success only triggers onLogout; any local clean-up belongs to the caller's
                // override, as in LoginModule.deleteAccount.
                callback.onLogout();
            }

            @Override
            protected void onFail(String code, Throwable throwable) {
                // Deletion errors are always attributed to PlatformConstants.BC, whichever
                // platform the user logged in with.
                callback.onError(new LoginError(PlatformConstants.BC, code,
                        buildErrorMessage(code, throwable), throwable,
                        LoginErrorType.Q1_REQUEST_ERROR));
            }
        });
    }

    /**
     * 登录类请求：成功后保存用户信息、refresh token 与登录平台
     */
    private static void login(Router.Cmd cmd, Map<String, Object> params,
                              final PlatformConstants constants,
                              final LoginReportCallback callback) {
        post(cmd, params, LoginEntity.class, new CommonResCallbackV2<LoginEntity>() {
            @Override
            public void onNormal(LoginEntity entity) {
                UserInfo userInfo = entity.getUserInfo();
                // User info is stored before the callback fires, so handlers already find the new
                // session in UserSpUtils.
                UserSpUtils.saveUserInfo(userInfo);
                UserSpUtils.saveRefreshToken(entity.getRefreshToken());
                // The old-style tag is what refreshSession reads back through
                // oldPlatform2Platform.
                UserSpUtils.saveLatestLoginPlatform(constants.getOldPlatformTag());
                LoginResult loginResult = new LoginResult(constants);
                loginResult.setSession(userInfo.getSession());
                loginResult.setUserInfo(userInfo);
                loginResult.setLoginType(constants.getPlatformCode());
                loginResult.setResult("0");
                loginResult.setMessage(entity.getMessage());
                callback.onSuccess(loginResult);
            }

            @Override
            protected void onFail(String code, Throwable throwable) {
                callback.onError(new LoginError(constants, code,
                        buildErrorMessage(code, throwable), throwable,
                        LoginErrorType.Q1_REQUEST_ERROR));
            }
        });
    }

    private static Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("pid", MetaUtils.pid());
        // The timestamp is taken at each call, so every request carries the time it was built.
        params.put(RequestKeys.TIME, TimeUtils.getNowTimeStamp());
        return params;
    }

    /**
     * Generic over the entity type, so login, binding and deletion share one POST path; cls tells
     * JsonParserAdapter which class to build.
     */
    private static <T extends BaseRespEntityV2> void post(Router.Cmd cmd, Map<String, Object> params,
                                                          Class<T> cls, CommonResCallbackV2<T> callback) {
        OkHttpUtils.postJson()
                .url(Router.makeUrl(cmd))
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(cls))
                .execute(callback);
    }
}
