/*
 * Keeps one process-wide copy of the current role's server and role fields, plus cached online
 * times and a role-logged-in flag. Callers pass each EventParams to saveIfNeed and cleanIfNeed. An
 * action in the save list converts the event with GameData.event2GameData and overwrites the
 * cached fields, and an action in the clean list resets them.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

import com.q1.sdk.common.utils.log.LogUtils;

import java.util.Arrays;

/**
 * 用于缓存游戏角色数据
 *
 */
public class GameDataManager {

    private static final String TAG = "GameDataManager.";

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static class GameDataManagerHolder {
        private final static GameDataManager INSTANCE = new GameDataManager();
    }

    //缓存需要保存数据的事件
    private final String[] SAVE_FILTER_TYPE = {"selectServer", "login", "create", "upgrade",};
    //缓存需要清理数据的事件
    private final String[] CLEAN_FILTER_TYPE = {"sdkLogout", "logout",};

    //角色在线时长，此处用于缓存
    private volatile long roleOnlineTime;
    //游戏启动时长，此处用于缓存
    private volatile long appOnlineTime;

    public long getRoleOnlineTime() {
        return roleOnlineTime;
    }

    public void setRoleOnlineTime(long roleOnlineTime) {
        this.roleOnlineTime = roleOnlineTime;
    }

    public long getAppOnlineTime() {
        return appOnlineTime;
    }

    public void setAppOnlineTime(long appOnlineTime) {
        this.appOnlineTime = appOnlineTime;
    }

    public static GameDataManager getInstance() {
        return GameDataManagerHolder.INSTANCE;
    }

    /**
     * 服务器id
     */
    private int serverId;
    /**
     * 服务器名称
     */
    private String serverName = "";
    /**
     * 角色id
     */
    private String roleId = "";
    /**
     * 角色名称
     */
    private String roleName = "";
    /**
     * 角色等级
     */
    private int roleLevel;
    /**
     * vip等级
     */
    private int vipLevel;

    /**
     * 游戏用户id
     */
    private String gameUserId = "";

    /**
     * 角色是否已登录
     */
    private boolean mIsRoleLogin;


    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGameUserId() {
        return gameUserId;
    }


    /**
     * Matching is exact and case-sensitive: "login" saves, but "Login" or a null action does
     * nothing.
     */
    public void saveIfNeed(EventParams eventParams) {
        String action = eventParams.getAction();
        if (needSaveRoleInfo(action)) {
            save(GameData.event2GameData(eventParams));
        }
    }

    public void cleanIfNeed(EventParams eventParams) {
        String action = eventParams.getAction();
        if (needCleanRoleInfo(action)) {
            clearRoleData();
        }
    }

    /**
     * 缓存需要保存的事件参数，用于其它事件携带
     */
    public void save(GameData gameData) {
        if (gameData == null) {
            LogUtils.e(TAG + "save() EventParams is null");
            return;
        }
        // Overwrites every cached field, including those the event lacked. An "upgrade" event
        // carrying only roleLevel 5 leaves roleId "", serverId 0 and roleLevel 5. loginId and
        // totalRevenue are not cached, and the logged-in flag is left as it was.
        this.roleId = gameData.getRoleId();
        this.serverId = gameData.getServerId();
        this.serverName = gameData.getServerName();
        this.roleName = gameData.getRoleName();
        this.roleLevel = gameData.getRoleLevel();
        this.vipLevel = gameData.getVipLevel();
        this.gameUserId = gameData.getGameUserId();
    }

    public void clearRoleData() {
        this.roleId = "";
        this.serverId = 0;
        this.serverName = "";
        this.roleName = "";
        this.roleLevel = 0;
        this.vipLevel = 0;
        this.gameUserId = "";
        // Clearing also marks the role as logged out. save never sets the flag back; only
        // setRoleLogin does.
        mIsRoleLogin = false;
    }

    /**
     * 根据操作类型判断是否需要缓存数据
     */
    private boolean needSaveRoleInfo(String action) {
        if (TextUtils.isEmpty(action)) return false;
        // List.contains compares with equals, so only an exact match against the array counts.
        return Arrays.asList(SAVE_FILTER_TYPE).contains(action);
    }

    /**
     * 根据操作类型判断是否需要清理数据
     */
    private boolean needCleanRoleInfo(String action) {
        if (TextUtils.isEmpty(action)) return false;
        return Arrays.asList(CLEAN_FILTER_TYPE).contains(action);
    }

    public boolean isRoleLogin() {
        return mIsRoleLogin;
    }

    public void setRoleLogin(boolean roleLogin) {
        mIsRoleLogin = roleLogin;
    }

}
