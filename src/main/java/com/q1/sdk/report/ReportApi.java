/*
 * Static entry point that turns game and SDK lifecycle calls into analytics events. Start-type
 * events (lifecycle, update, open SDK) go through trackStartEvent to the BC_START and THINKING_SDK
 * targets. Account, role and payment events set an action name on the caller's EventParams and go
 * through trackUserEvent to BC_USER and THINKING_SDK. Both paths also forward to the optional
 * third-party callback and to BcReportEventCheck. Role creation, login, level and name changes
 * also write game-side events and user properties to THINKING_GAME, and keep the current role in
 * GameDataManager so later calls can report old and new values side by side.
 */
package com.q1.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.ext.RoleLoginCallback;
import com.q1.sdk.report.stand.LoginStand;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ReportApi {

    private static Context mContext;

    // 第三方打点回调
    private static BCReportCallback bcReportCallback;

    /**
     * Stores the context and passes it to ReportManager.reportInit; the attribute builders used by
     * the other methods come from that same ReportManager singleton.
     */
    public static void init(Context context) {
        mContext = context;
        ReportManager.getInstance().reportInit(context);
    }

    /**
     * When null, loginInternal still sends the sdkConPush event, with an empty firebaseToken
     * value.
     */
    public static FirebaseTokenCallback firebaseTokenCallback;

    public static void setFirebaseTokenCallback(FirebaseTokenCallback firebaseTokenCallback) {
        ReportApi.firebaseTokenCallback = firebaseTokenCallback;
    }

    public static RoleLoginCallback roleLoginCallback;

    public static void setRoleLoginCallback(RoleLoginCallback roleLoginCallback) {
        ReportApi.roleLoginCallback = roleLoginCallback;
    }

    /**
     * Passing null turns off third-party forwarding, because each trackThird* method checks this
     * field before calling it.
     */
    public static void setBcReportCallback(BCReportCallback bcReportCallback) {
        ReportApi.bcReportCallback = bcReportCallback;
    }

    /**
     * Reports an onCreate start event carrying the stored start count, plus a game-side on_start
     * event carrying the first-launch flag.
     */
    public static void onCreateReport() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("startNum", ReportSpUtils.getStartNum());
        // The extras map set here is merged over any keys decoded from the event's single extra
        // string inside trackStartEvent.
        trackStartEvent(new EventParams.Builder().action("onCreate").extras(extras).build());
        com.q1.common.reporter.ReportApi.action("on_start")
                .params("isfirst", ReportSpUtils.isFirst())
                .target(ReportTarget.THINKING_GAME)
                .track();
        // Saving runs only after both reports, so this launch reports the startNum and isfirst
        // values stored by earlier launches, and only later launches see the update.
        ReportSpUtils.saveStartNum();
        ReportSpUtils.saveFirst(0);
        // onStart is sent only when ReportSpUtils reports a first run; the other events above go
        // out on every call.
        if (ReportSpUtils.isFirstRun()) {
            trackStartEvent(new EventParams.Builder().action("onStart").build());
        }
    }

    /**
     * Each resume sends two events: onResume through the start path, and on_resume only to the
     * game Thinking target.
     */
    public static void onResumeReport() {
        trackStartEvent(new EventParams.Builder().action("onResume").build());
        com.q1.common.reporter.ReportApi.action("on_resume").target(ReportTarget.THINKING_GAME).track();

    }

    public static void onPauseReport() {
        trackStartEvent(new EventParams.Builder().action("onPause").build());
        com.q1.common.reporter.ReportApi.action("on_pause").target(ReportTarget.THINKING_GAME).track();
        // Besides the pause events, records the pause time as latest_appendtime, overwriting the
        // previous value on the game Thinking profile.
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_appendtime", TimeUtils.currentTime())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * The tag string becomes the event's single extra, which trackStartEvent splits into separate
     * keys with ReportUtils.decomposeExtra.
     */
    public static void trackUpdateBegin(String jsonTag) {
        trackStartEvent(new EventParams.Builder().action("updateBegin")
                .extra(jsonTag)
                .build());

    }

    public static void trackUpdateEnd(String message) {
        trackStartEvent(new EventParams.Builder().action("updateEnd")
                .extra(message)
                .build());
    }

    public static void trackUpdateError(String message) {
        trackStartEvent(new EventParams.Builder().action("updateError")
                .extra(message)
                .build());
    }

    /**
     * The user-event wrappers below overwrite any action already set on the passed EventParams, so
     * an object reused across calls carries the last name set; a null argument fails at setAction.
     */
    public static void trackUserLogin(EventParams eventParams) {
        eventParams.setAction("userLogin");
        trackUserEvent(eventParams);
    }

    public static void trackUserLoginError(EventParams eventParams) {
        eventParams.setAction("userLoginError");
        trackUserEvent(eventParams);
    }

    public static void trackSelectServer(EventParams eventParams) {
        eventParams.setAction("selectServer");
        trackUserEvent(eventParams);
    }

    public static void trackCreateRole(EventParams eventParams) {
        eventParams.setAction("create");
        trackUserEvent(eventParams);
    }

    public static void trackRoleLoginError(EventParams eventParams) {
        eventParams.setAction("loginError");
        trackUserEvent(eventParams);
    }

    public static void trackRoleLogin(EventParams eventParams) {
        eventParams.setAction("login");
        trackUserEvent(eventParams);
    }

    public static void trackRoleLogout(EventParams eventParams) {
        eventParams.setAction("logout");
        trackUserEvent(eventParams);
    }

    public static void trackLevelUp(EventParams eventParams) {
        eventParams.setAction("upgrade");
        trackUserEvent(eventParams);
    }

    /**
     * Merges the single extra string and the extras map into one map; because putAll runs second,
     * a key from getExtras replaces the same key decoded from getExtra. Example: an extra decoding
     * to {a=1} with extras {a=2} sends a=2.
     */
    public static void trackStartEvent(EventParams eventParams) {
        Map<String, Object> eventExtras = ReportUtils.decomposeExtra(eventParams.getExtra());
        eventExtras.putAll(eventParams.getExtras());
        // saveIfNeed and cleanIfNeed bracket the report, the third-party callback and the event
        // check, so anything saved for this event is present while all three run.
        GameDataManager.getInstance().saveIfNeed(eventParams);
        com.q1.common.reporter.ReportApi.action(eventParams.getAction())
                .target(ReportTarget.BC_START)
                .target(ReportTarget.THINKING_SDK)
                .ext(eventExtras)
                .params(eventParams.getProperties())
                .track();

        // The third-party callback runs after the main report and receives the original
        // EventParams, not the merged extras map.
        trackThirdStartEvent(eventParams);
        BcReportEventCheck.checkEvent(eventParams);
        // 保存后清除
        GameDataManager.getInstance().cleanIfNeed(eventParams);
    }

    /**
     * Same sequence as trackStartEvent, with the same merge order and save/clean bracketing, but
     * sent to BC_USER instead of BC_START.
     */
    public static void trackUserEvent(EventParams eventParams) {
        Map<String, Object> eventExtras = ReportUtils.decomposeExtra(eventParams.getExtra());
        eventExtras.putAll(eventParams.getExtras());
        GameDataManager.getInstance().saveIfNeed(eventParams);

        com.q1.common.reporter.ReportApi.action(eventParams.getAction())
                .target(ReportTarget.BC_USER)
                .target(ReportTarget.THINKING_SDK)
                .ext(eventExtras)
                .params(eventParams.getProperties())
                .track();

        trackThirdUserEvent(eventParams);
        BcReportEventCheck.checkEvent(eventParams);
        // 保存后清除
        GameDataManager.getInstance().cleanIfNeed(eventParams);
    }

    public static void trackThirdUserEvent(EventParams eventParam) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdUserEvent(eventParam);
        }
    }

    public static void trackThirdStartEvent(EventParams eventParam) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdStartEvent(eventParam);
        }
    }

    /**
     * Neither trackStartEvent nor trackUserEvent calls this one, so this kind of event reaches the
     * callback only when this method is called directly.
     */
    public static void trackThirdTrackEvent(EventParams eventParam) {
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdTrackEvent(eventParam);
        }
    }

    /**
     * Copies each top-level key of the JSON object into a map, keeping nested values as org.json
     * objects. If properties is not valid JSON, the exception is printed and nothing is sent,
     * whereas track still sends the event with whatever keys were read.
     */
    public static void trackEvent(String eventName, String properties) {
        try {
            JSONObject jsonObject = new JSONObject(properties);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
            // Goes only to the game Thinking target, not to the BC targets or the third-party
            // callback.
            com.q1.common.reporter.ReportApi.action(eventName).params(map).target(ReportTarget.THINKING_GAME)
                    .track();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payment wrappers share trackUserEvent and differ only in the action name they set.
     */
    public static void trackPayBegin(EventParams eventParams) {
        eventParams.setAction("payBegin");
        trackUserEvent(eventParams);
    }

    public static void trackPayEnd(EventParams eventParams) {
        eventParams.setAction("payEnd");
        trackUserEvent(eventParams);
    }

    public static void trackPayCancel(EventParams eventParams) {
        eventParams.setAction("payCancel");
        trackUserEvent(eventParams);
    }

    public static void trackPayError(EventParams eventParams) {
        eventParams.setAction("payError");
        trackUserEvent(eventParams);
    }

    /**
     * Builds its own EventParams carrying only the sdkLogout action, so no caller-supplied role or
     * server fields are included.
     */
    public static void trackLogout() {
        EventParams eventParams = new EventParams.Builder().action("sdkLogout").build();
        trackUserEvent(eventParams);
    }

    /**
     * This getter and the two like it each build a fresh builder bound to the game Thinking target
     * and return its answer; nothing is cached here.
     */
    public static String getThinkingDistinctId() {
        return ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .getThinkingDistinctId();
    }

    public static String getThinkingDeviceId() {
        return ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .getThinkingDeviceId();
    }

    public static void profileAppend(String key, String profile) {

    }

    public static String getPresetProperties() {
        return ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .getThinkingPresetProperties();
    }

    /**
     * The Thinking account ID defaults to app ID + "_100_" + role ID, and a non-empty login ID
     * replaces it. Example: app ID 2001, role ID 77 and no login ID give "2001_100_77". The
     * distinct ID is read after the login call, and sdkConPush reports it together with the
     * account ID and the Firebase token.
     */
    private static void loginInternal(GameData gameData) {
        String gameThinkingAccountID = MetaUtils.appId() + "_100_" + gameData.getRoleId();
        if (!TextUtils.isEmpty(gameData.getLoginId())) {
            gameThinkingAccountID = gameData.getLoginId();
        }
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .login(gameThinkingAccountID);
        String token = "";
        if (firebaseTokenCallback != null) {
            token = firebaseTokenCallback.getFirebaseToken();
        }
        String gameThinkingDistinctId = ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .getThinkingDistinctId();
        Map<String, Object> extras = new HashMap<>();
        extras.put("firebaseToken", token);
        extras.put("gameThinkingDistinctID", gameThinkingDistinctId);
        extras.put("gameThinkingAccountID", gameThinkingAccountID);

        SDKReporterUtils.create()
                .action("sdkConPush")
                .extras(extras)
                .call()
                .trackUserEvent();
    }

    /**
     * 创建角色
     *
     * @param gameData {@link GameData}
     */
    public static void createRole(GameData gameData) {
        // The role is stored in GameDataManager before loginInternal and any of the reports in
        // this call run.
        GameDataManager.getInstance().save(gameData);
        loginInternal(gameData);
        com.q1.common.reporter.ReportApi.action("create_role")
                .params("create_time", TimeUtils.currentTime())
                .target(ReportTarget.THINKING_GAME).track();
        // Empty role or user IDs are sent as 0; non-empty ones go through Long.parseLong, so they
        // must be decimal integer strings, e.g. roleId "12345" becomes 12345L.
        String roleId = gameData.getRoleId();
        String userId = gameData.getGameUserId();
        // One builder collects a total_pay add and a batch of first_* set-once fields. userSetOnce
        // sends the first_* values, which keep whatever was set first on the profile, and userAdd
        // then adds the role's total revenue to total_pay. first_area_id is the environment value
        // plus 100.
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_pay", gameData.getTotalRevenue())
                .setUserSetOnce("first_pid", MetaUtils.pid())
                .setUserSetOnce("first_server_id", gameData.getServerId())
                .setUserSetOnce("first_server_name", gameData.getServerName())
                .setUserSetOnce("first_role_id", TextUtils.isEmpty(roleId) ? 0 : Long.parseLong(roleId))
                .setUserSetOnce("first_create_time", TimeUtils.currentTime())
                .setUserSetOnce("first_area_id", AppParameter.getEnvironment() + 100)
                .setUserSetOnce("first_user_id", TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId))
                .setUserSetOnce("first_user", LoginStand.getUserId())
                .setUserSetOnce("first_game_id", MetaUtils.appId())
                .setUserSetOnce("first_radid", MetaUtils.radid())
                .setUserSetOnce("first_rsid", MetaUtils.rsid())
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce()
                .userAdd();
    }

    /**
     * 角色登录
     *
     * @param gameData {@link GameData}
     */
    public static void roleLogin(GameData gameData) {
        // The role is stored before login reporting, in the same order as createRole.
        GameDataManager.getInstance().save(gameData);

        loginInternal(gameData);
        com.q1.common.reporter.ReportApi.action("login").target(ReportTarget.THINKING_GAME).track();

        // latest_* fields are overwritten on every login, unlike the first_* fields written once
        // in createRole.
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_role_name", gameData.getRoleName())
                .setUserSet("latest_level", gameData.getRoleLevel())
                .setUserSet("latest_vip_level", gameData.getVipLevel())
                .setUserSet("latest_login_time", TimeUtils.currentTime())
                .setUserSet("latest_uuid", AppParameter.uuid())
                .setUserSet("latest_server_id", gameData.getServerId())
                .addThinking(ReportTarget.THINKING_GAME).userSet();
        // A separate builder adds 1 to total_login for each roleLogin call.
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_login", 1)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }


    /**
     * Delegates with a null zipId, so loginInternal falls back to the account ID built from the
     * app ID and role ID.
     */
    public static void createRole(int serverId, String serverName, double roleId, String roleName, int roleLevel,
                                  int vipLevel, int totalRevenue, int userId, String userName) {
        createRole(null, serverId, serverName, roleId, roleName, roleLevel,
                vipLevel, totalRevenue, userId, userName);
    }

    public static void createRole(String zipId, int serverId, String serverName, double roleId, String roleName, int roleLevel,
                                  int vipLevel, int totalRevenue, int userId, String userName) {
        // The int userId becomes the builder's gameUserId string, while userName goes into its
        // userId field.
        EventParams.Builder builder = new EventParams.Builder()
                .serverId(serverId)
                .serverName(serverName)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .totalRevenue(totalRevenue)
                .gameUserId(userId + "")
                .userId(userName);
        if (zipId != null) {
            builder.loginId(zipId);
        }
        // roleId arrives as a double and is truncated toward zero through BigDecimal, e.g. 12345.9
        // becomes 12345. NaN or infinity makes BigDecimal throw; the exception is caught and the
        // ID stays 0.
        long longRoleId = 0;
        try {
            longRoleId = new BigDecimal(roleId).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.roleId(longRoleId + "");
        // The built params are converted to GameData and handled by createRole(GameData), which
        // stores the role and reports it.
        createRole(GameData.event2GameData(builder.build()));
    }

    /**
     * Builds the same role fields as the zipId form of createRole but without server name, total
     * revenue or userName, then hands the result to roleLogin.
     */
    public static void login(String zipId, int userId, double roleId, String roleName, int roleLevel,
                             int vipLevel, int serverId) {
        EventParams.Builder builder = new EventParams.Builder()
                .serverId(serverId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .gameUserId(userId + "");
        if (zipId != null) {
            builder.loginId(zipId);
        }
        // Same truncating conversion as createRole: 98.7 gives 98, and NaN leaves 0.
        long longRoleId = 0;
        try {
            longRoleId = new BigDecimal(roleId).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.roleId(longRoleId + "");
        roleLogin(GameData.event2GameData(builder.build()));

    }

    /**
     * A null zipId leaves loginId unset, so the derived account ID is used.
     */
    public static void login(int userId, double roleId, String roleName, int roleLevel,
                             int vipLevel, int serverId) {
        login(null, userId, roleId, roleName, roleLevel, vipLevel, serverId);
    }


    /**
     * Adds addNumber to total_pay on the game Thinking profile; a negative value lowers the total.
     */
    public static void updateTotalRevenue(long addNumber) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_pay", addNumber)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * The old name is read from GameDataManager before setRoleName stores the new one; storing
     * first would report the new name as both old and new.
     */
    public static void updateName(String newName) {
        com.q1.common.reporter.ReportApi.action("update_name")
                .params("old_role_name", GameDataManager.getInstance().getRoleName())
                .params("new_role_name", newName).target(ReportTarget.THINKING_GAME)
                .track();
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_role_name", newName)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setRoleName(newName);
    }

    /**
     * properties is a JSON string handed to the builder as super properties for the game Thinking
     * target.
     */
    public static void registerSuperProperties(String properties) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setSetSuperPropertiesJson(properties)
                .addThinking(ReportTarget.THINKING_GAME)
                .setSuperProperties();
    }

    public static void clearSuperProperties() {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .clearSuperProperties();
    }

    /**
     * 升级
     *
     * @param newLevel 新等级
     */
    public static void levelUp(int newLevel) {
        // The stored level is read before it is replaced, so old_level is the last level held in
        // GameDataManager.
        int oldLevel = GameDataManager.getInstance().getRoleLevel();
        com.q1.common.reporter.ReportApi.action("levelup")
                .params("old_level", oldLevel)
                .params("current_level", newLevel)
                .target(ReportTarget.THINKING_GAME)
                .track();
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_level", newLevel)
                .addThinking(ReportTarget.THINKING_GAME).userSet();
        GameDataManager.getInstance().setRoleLevel(newLevel);
    }

    /**
     * VIP升级
     *
     * @param newLevel 新的VIP等级
     */
    public static void vipLevelUp(int newLevel) {
        // Same read, report, then store order as levelUp, applied to the VIP level.
        int oldLevel = GameDataManager.getInstance().getVipLevel();
        com.q1.common.reporter.ReportApi.action("vip_levelup")
                .params("old_vip_level", oldLevel)
                .params("current_vip_level", newLevel)
                .target(ReportTarget.THINKING_GAME)
                .track();
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_vip_level", newLevel)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setVipLevel(newLevel);
    }

    /**
     * 通用事件
     *
     * @param eventName  事件名字
     * @param properties {"areaId":100}
     */
    public static void track(String eventName, String properties) {
        // The map is created outside the try, so invalid JSON still sends the event with the keys
        // read before the failure, possibly none.
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(properties);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.q1.common.reporter.ReportApi.action(eventName)
                .params(map)
                .target(ReportTarget.THINKING_GAME).track();
    }

    /**
     * Each profile* method builds a fresh builder for the game Thinking target: set overwrites,
     * set-once keeps the first value written, and increment adds to the current value.
     */
    public static void profileIncrement(String key, long addValue) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd(key, addValue)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    public static void profileSet(String key, String value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String key, long value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String key, double value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String key, boolean value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * Takes a JSON string holding several properties instead of one key and value.
     */
    public static void profileSet(String properties) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetJson(properties)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSetOnce(String properties) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnceJson(properties)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String key, String value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String key, long value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String key, boolean value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String key, double value) {
        ReportManager.getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    /**
     * extras is a single string stored as the event's extra and split into keys in
     * trackStartEvent.
     */
    public static void openSdkError(String extras) {
        EventParams eventParams = new EventParams.Builder()
                .action("openSdkError")
                .extra(extras)
                .build();
        trackStartEvent(eventParams);
    }

    public static void openSdk() {
        EventParams eventParams = new EventParams.Builder()
                .action("openSDK")
                .build();
        trackStartEvent(eventParams);
    }

    public static void adCheck() {
        EventParams eventParams = new EventParams.Builder()
                .action("adCheck")
                .build();
        trackStartEvent(eventParams);
    }

    /**
     * These wrappers differ only in the action name; trackGooglePending sends payPendingGoogle
     * rather than a googlePending name.
     */
    public static void trackGoogleDispatch(EventParams eventParams) {
        eventParams.setAction("googleDispatch");
        trackUserEvent(eventParams);
    }

    public static void trackGoogleSubs(EventParams eventParams) {
        eventParams.setAction("googleSubs");
        trackUserEvent(eventParams);
    }

    public static void trackGooglePurchased(EventParams eventParams) {
        eventParams.setAction("googlePurchased");
        trackUserEvent(eventParams);
    }

    public static void trackGooglePending(EventParams eventParams) {
        eventParams.setAction("payPendingGoogle");
        trackUserEvent(eventParams);
    }

    public static void trackGoogleLaunch(EventParams eventParams) {
        eventParams.setAction("googleLaunch");
        trackUserEvent(eventParams);
    }

    public static void trackPayCheckOk(EventParams eventParams) {
        eventParams.setAction("payCheckOk");
        trackUserEvent(eventParams);
    }

    public static void trackPayCheckError(EventParams eventParams) {
        eventParams.setAction("payCheckError");
        trackUserEvent(eventParams);
    }

    /**
     * Reports a failed module init to the SDK Thinking target with the module's function tag as
     * funModule; unlike the other event paths, it skips the BC targets and the third-party
     * callback.
     */
    public static void moduleReport(FunctionConstants functionConstants) {
        com.q1.common.reporter.ReportApi.action("moduleInitError")
                .target(ReportTarget.THINKING_SDK)
                .params("funModule", functionConstants.getFunctionTag())
                .track();
    }

}
