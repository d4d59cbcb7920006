/*
 * Read-only holder of customer-service user fields, filled by the nested UserConfigBuilder, whose
 * build copies every builder field into a new UserConfig. All five fields are strings and stay
 * null if their setter is never called. DataUtils passes them one by one into AIHelp's own
 * UserConfig.
 */
package com.q1.sdk.customer.server.data.v2;

/**
 * 客服用户信息，只能通过 UserConfigBuilder 创建
 */
public class UserConfig {
    // 用户ID
    private String userId;
    // 用户名
    private String userName;
    // 服务器ID
    private String serverId;
    // 用户标签
    private String userTags;
    // 自定义数据
    private String customData;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserTags() {
        return userTags;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Each setter returns the builder so calls chain. build may be called repeatedly, and every
     * call yields a separate UserConfig, so setter calls made afterwards do not change configs
     * already built.
     */
    public static final class UserConfigBuilder {
        // 用户ID
        private String userId;
        // 用户名
        private String userName;
        // 服务器ID
        private String serverId;
        // 用户标签
        private String userTags;
        // 自定义数据
        private String customData;

        public UserConfigBuilder() {
        }

        public UserConfigBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserConfigBuilder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserConfigBuilder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public UserConfigBuilder userTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        /**
         * 自定义数据文本，原样保存
         */
        public UserConfigBuilder formatCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public UserConfig build() {
            // Being nested, the builder writes UserConfig's private fields directly; UserConfig
            // itself has no setters.
            UserConfig userConfig = new UserConfig();
            userConfig.userId = this.userId;
            userConfig.userName = this.userName;
            userConfig.serverId = this.serverId;
            userConfig.userTags = this.userTags;
            userConfig.customData = this.customData;
            return userConfig;
        }
    }
}
