// Stand-in for AIHelp's user description (net.aihelp.config.UserConfig): id, name, server, tags and custom data.
package net.aihelp.config;

/**
 * Builder fills a single UserConfig, so every build returns that same object; toString lists all
 * five fields.
 */
public class UserConfig {
    private String userId;
    private String userName;
    private String serverId;
    private String userTags;
    private String customData;

    private UserConfig() {
    }

    @Override
    public String toString() {
        return "userId=" + userId + " userName=" + userName + " serverId=" + serverId
                + " userTags=" + userTags + " customData=" + customData;
    }

    public static class Builder {
        private final UserConfig userConfig = new UserConfig();

        public Builder setUserId(String userId) {
            userConfig.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            userConfig.userName = userName;
            return this;
        }

        public Builder setServerId(String serverId) {
            userConfig.serverId = serverId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            userConfig.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            userConfig.customData = customData;
            return this;
        }

        public UserConfig build() {
            return userConfig;
        }
    }
}
