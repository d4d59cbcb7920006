/*
 * Holds a snapshot of a game role's server, role, VIP, revenue and login fields. Instances come
 * only from the nested GameDataBuilder, usually through event2GameData, which copies just the
 * values an EventParams actually carries. String getters turn null or empty into "", so readers
 * such as GameDataManager.save never see null even though build() can store it.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

/**
 * 用于保存游戏角色数据
 */
public class GameData {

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
     * 总充值，CP自行定义是现金转换值 或 游戏币数
     */
    private int totalRevenue;

    private String loginId = "";

    public int getServerId() {
        return serverId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this returns "" in either case; every
     * String getter below follows the same pattern.
     */
    public String getServerName() {
        return TextUtils.isEmpty(serverName) ? "" : serverName;
    }

    public String getRoleId() {
        return TextUtils.isEmpty(roleId) ? "" : roleId;
    }

    public String getRoleName() {
        return TextUtils.isEmpty(roleName) ? "" : roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getGameUserId() {
        return TextUtils.isEmpty(gameUserId) ? "" : gameUserId;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public String getLoginId() {
        return TextUtils.isEmpty(loginId) ? "" : loginId;
    }

    /**
     * Copies into a fresh builder only the ints above 0 and the non-empty Strings; everything else
     * keeps the builder's default of 0 or null. For example, an event with serverId 0, roleLevel
     * -1 and roleName null gives serverId 0, roleLevel 0 and a stored roleName of null, which
     * getRoleName reads as "". eventParams must not be null, since its getters are called
     * directly.
     */
    public static GameData event2GameData(EventParams eventParams) {
        GameDataBuilder gameDataBuilder = GameDataBuilder.aGameData();
        if (eventParams.getServerId() > 0)
            gameDataBuilder.serverId(eventParams.getServerId());
        if (!TextUtils.isEmpty(eventParams.getServerName()))
            gameDataBuilder.serverName(eventParams.getServerName());
        if (!TextUtils.isEmpty(eventParams.getRoleId()))
            gameDataBuilder.roleId(eventParams.getRoleId());
        if (!TextUtils.isEmpty(eventParams.getRoleName()))
            gameDataBuilder.roleName(eventParams.getRoleName());
        if (eventParams.getRoleLevel() > 0)
            gameDataBuilder.roleLevel(eventParams.getRoleLevel());
        if (eventParams.getVipLevel() > 0)
            gameDataBuilder.vipLevel(eventParams.getVipLevel());
        if (eventParams.getTotalRevenue() > 0)
            gameDataBuilder.totalRevenue(eventParams.getTotalRevenue());
        if (!TextUtils.isEmpty(eventParams.getGameUserId()))
            gameDataBuilder.gameUserId(eventParams.getGameUserId());
        if (!TextUtils.isEmpty(eventParams.getLoginId()))
            gameDataBuilder.loginId(eventParams.getLoginId());
        return gameDataBuilder.build();
    }

    /**
     * Reached only through aGameData(), since the constructor is private. Its fields start as 0 or
     * null, not the empty strings GameData itself defaults to.
     */
    public static final class GameDataBuilder {
        private int serverId;
        private String serverName;
        private String roleId;
        private String roleName;
        private int roleLevel;
        private int vipLevel;
        private int totalRevenue;
        private String gameUserId;
        private String loginId;

        private GameDataBuilder() {
        }

        public static GameDataBuilder aGameData() {
            return new GameDataBuilder();
        }

        public GameDataBuilder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public GameDataBuilder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public GameDataBuilder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public GameDataBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public GameDataBuilder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public GameDataBuilder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public GameDataBuilder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public GameDataBuilder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public GameDataBuilder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        /**
         * Writes every field, so a String left unset in the builder replaces GameData's "" default
         * with null; the getters hide this from readers.
         */
        public GameData build() {
            GameData gameData = new GameData();
            gameData.loginId = this.loginId;
            gameData.totalRevenue = this.totalRevenue;
            gameData.serverName = this.serverName;
            gameData.roleId = this.roleId;
            gameData.roleLevel = this.roleLevel;
            gameData.gameUserId = this.gameUserId;
            gameData.roleName = this.roleName;
            gameData.vipLevel = this.vipLevel;
            gameData.serverId = this.serverId;
            return gameData;
        }
    }
}
