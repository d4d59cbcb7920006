/*
 * Holds the fields of one report event, such as account, server, role, payment and status data,
 * plus two free-form maps. The fields are filled either through setters or through the nested
 * Builder. Builder collects values, build() hands them all to the full constructor, and call()
 * wraps the result in a ReporterCall. newBuilder() goes the other way, seeding a fresh Builder
 * from an existing instance so a copy can be changed. The maps are stored by reference, so this
 * object and whoever passed a map share it.
 */
package com.q1.sdk.report.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于存入游戏透传
 *
 */
public class EventParams {

    private String loginId;//登录凭证
    private String userId;//用户id
    /**
     * Primitive, like totalRevenue, roleLevel and vipLevel, so it reads 0 when never set rather
     * than null.
     */
    private int serverId;//服务器id
    private String serverName;//服务器名称
    private int totalRevenue;//总充值金额
    private String roleId;//角色id
    private String gameUserId;//游戏用户id
    private String roleName;//角色名称
    private int roleLevel;//角色等级
    private int vipLevel;//vip等级
    private String amount;//根据cp来定义是现金转换值 或 游戏币数
    private String orderNo;//支付单号
    private String payCurrencyType;//货币类型
    private String action;//用户行为 eg:payCheckout,登录,注册等等

    private String extra;//额外信息
    private String status;//事件状态
    private String message;//描述信息
    private String devCode;//接入方返回Code
    private String devMessage;//接入方返回Msg

    private String source;//接入游戏名
    private String platform;//平台名称
    private String funModule;//功能模块 eg:支付流程，绑定流程，登录流程
    /**
     * Boxed Longs, so unlike the int fields these read null when never set.
     */
    private Long appOnLineTime;//总在线时长
    private Long gameOnlineTime;//角色在线时长

    /**
     * May stay null until getProperties creates it. The Builder or setProperties can also install
     * a map the caller supplied.
     */
    private Map<String, Object> properties;
    /**
     * Merged into rather than replaced: both setExtras and Builder.extras add entries to the map
     * already here.
     */
    private Map<String, Object> extras;
    private boolean needPublicParams;//是否需要上报公共参数,默认非公参

    /**
     * Leaves every field at its Java default: null references, 0 ints and a false flag. message,
     * devCode and devMessage are therefore null here, unlike the empty strings a Builder gives
     * them.
     */
    public EventParams() {
    }

    /**
     * Parameter order does not follow field order: the two maps, the two online times,
     * needPublicParams and funModule come last, so positional calls must match this list exactly.
     * The maps are kept as given, not copied.
     */
    public EventParams(String loginId, String userId, int serverId, String serverName, int totalRevenue, String roleId, String gameUserId, String roleName, int roleLevel, int vipLevel, String amount, String orderNo, String payCurrencyType, String action, String extra, String status, String message, String devCode, String devMessage, String source, String platform, Map<String, Object> properties, Map<String, Object> extras, Long appOnLineTime, Long gameOnlineTime, boolean needPublicParams, String funModule) {
        this.loginId = loginId;
        this.userId = userId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.totalRevenue = totalRevenue;
        this.roleId = roleId;
        this.gameUserId = gameUserId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.amount = amount;
        this.orderNo = orderNo;
        this.payCurrencyType = payCurrencyType;
        this.action = action;
        this.extra = extra;
        this.status = status;
        this.message = message;
        this.devCode = devCode;
        this.devMessage = devMessage;
        this.source = source;
        this.platform = platform;
        this.properties = properties;
        this.extras = extras;
        this.appOnLineTime = appOnLineTime;
        this.gameOnlineTime = gameOnlineTime;
        this.needPublicParams = needPublicParams;
        this.funModule = funModule;
    }

    public void setNeedPublicParams(boolean needPublicParams) {
        this.needPublicParams = needPublicParams;
    }

    public boolean isNeedPublicParams() {
        return needPublicParams;
    }

    /**
     * Creates and keeps an empty HashMap on first access, so callers can put entries straight into
     * the result and never get null. Later calls return that same map.
     */
    public Map<String, Object> getProperties() {
        if(properties == null){
            properties = new HashMap<>();
        }
        return properties;
    }

    /**
     * Replaces the map reference outright, unlike setExtras. Passing null makes the next
     * getProperties call create a fresh empty map.
     */
    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * Same lazy creation as getProperties, so the result is never null.
     */
    public Map<String, Object> getExtras() {
        if(extras == null){
            extras = new HashMap<>();
        }
        return extras;
    }

    /**
     * Adds the given entries to the current map instead of replacing it, creating the map first if
     * needed. Keys already present take the new values. The argument must not be null, since
     * putAll throws NullPointerException for a null map.
     */
    public void setExtras(Map<String, Object> extras) {
        if(this.extras == null){
            this.extras = new HashMap<>();
        }
        this.extras.putAll(extras);
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public void setAppOnLineTime(Long appOnLineTime) {
        this.appOnLineTime = appOnLineTime;
    }

    public void setGameOnlineTime(Long gameOnlineTime) {
        this.gameOnlineTime = gameOnlineTime;
    }

    public Long getAppOnLineTime() {
        return appOnLineTime;
    }

    public Long getGameOnlineTime() {
        return gameOnlineTime;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevMessage() {
        return devMessage;
    }

    public void setDevMessage(String devMessage) {
        this.devMessage = devMessage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * There is no setter for funModule; only the full constructor or Builder.funModule sets it.
     */
    public String getFunModule() {
        return funModule;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Copies this instance's current values into a new Builder, so a changed copy can be built
     * without touching this object. extras and funModule are not passed along, so the copy starts
     * with those null. properties is passed by reference, so both objects share one map. An
     * instance made with the no-arg constructor yields a builder whose message is null, not "".
     */
    public  Builder newBuilder() {
        return new Builder()
                .action(action)
                .loginId(loginId)
                .userId(userId)
                .serverId(serverId)
                .serverName(serverName)
                .totalRevenue(totalRevenue)
                .roleId(roleId)
                .gameUserId(gameUserId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .amount(amount)
                .orderNo(orderNo)
                .payCurrencyType(payCurrencyType)
                .extra(extra)
                .appOnLineTime(appOnLineTime)
                .gameOnlineTime(gameOnlineTime)
                .status(status)
                .message(message)
                .devCode(devCode)
                .devMessage(devMessage)
                .source(source)
                .platform(platform)
                .properties(properties)
                .needPublicParams(needPublicParams);
    }

    /**
     * Collects values through chained setters that each return the same Builder, with no checks.
     * build() may be called more than once, and each call makes a new EventParams from the current
     * values.
     */
    public static class Builder {

        private String loginId;
        private String userId;
        /**
         * Primitive fields start at 0, which event2GameData and similar readers treat as not set.
         */
        private int serverId;
        private String serverName;
        private int totalRevenue;
        private String roleId;
        private String gameUserId;
        private String roleName;
        private int roleLevel;
        private int vipLevel;
        private String amount;
        private String orderNo;
        private String payCurrencyType;
        private String action;

        private String extra;
        private String status;
        /**
         * These three default to empty strings, unlike every other field, so an EventParams built
         * without setting them carries "" rather than null.
         */
        private String message = "";
        private String devCode = "";
        private String devMessage = "";
        private String source;
        private String platform;
        private String funModule;
        private Long appOnLineTime;
        private Long gameOnlineTime;

        private Map<String, Object> properties;
        /**
         * Stays null until extras() is first called. build() passes this same map on, so a Builder
         * reused after build() shares the map with the earlier result.
         */
        private Map<String, Object> extras;
        private boolean needPublicParams;//是否需要上报公共参数,默认非公参



        public  Builder appOnLineTime(Long appOnLineTime) {
            this.appOnLineTime = appOnLineTime;
            return this;
        }

        public Builder gameOnlineTime(Long gameOnlineTime) {
            this.gameOnlineTime = gameOnlineTime;
            return this;
        }

        public Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * Besides the full constructor, the only way to set funModule.
         */
        public Builder funModule(String funModule){
            this.funModule = funModule;
            return this;
        }

        public Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder payCurrencyType(String payCurrencyType) {
            this.payCurrencyType = payCurrencyType;
            return this;
        }

        /**
         * GameDataManager matches this exact string against its save and clean lists, so its
         * spelling decides whether cached role data is overwritten or cleared.
         */
        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * Passing null here replaces the empty-string default with null; devCode and devMessage
         * behave the same way.
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder devMessage(String devMessage) {
            this.devMessage = devMessage;
            return this;
        }

        public Builder devCode(String devCode) {
            this.devCode = devCode;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }


        /**
         * Stores the caller's map itself, so later changes to that map show up in the built
         * object.
         */
        public Builder properties(Map<String, Object> properties){
            this.properties = properties;
            return this;
        }

        /**
         * Merges into the builder's map, so repeated calls accumulate entries, and later ones win
         * on equal keys. The argument must not be null.
         */
        public Builder extras(Map<String, Object> extras){
            if(this.extras == null){
                this.extras = new HashMap<>();
            }
            this.extras.putAll(extras);
            return this;
        }

        public Builder needPublicParams(boolean needPublicParams){
            this.needPublicParams = needPublicParams;
            return this;
        }

        /**
         * Hands every collected value to the full constructor in its parameter order, passing the
         * maps by reference.
         */
        public EventParams build() {
            return new EventParams(loginId, userId, serverId, serverName, totalRevenue, roleId, gameUserId, roleName, roleLevel, vipLevel, amount, orderNo, payCurrencyType, action, extra, status, message, devCode, devMessage, source, platform, properties, extras, appOnLineTime, gameOnlineTime, needPublicParams, funModule);
        }

        /**
         * Builds a fresh EventParams and wraps it in a ReporterCall. Each call builds again, so
         * two calls give two separate parameter objects.
         */
        public ReporterCall call(){
           return new ReporterCall(build());
        }


    }
}
