// Stand-in for AIHelp's entrance options (net.aihelp.config.ApiConfig): the entrance id and welcome message to show.
package net.aihelp.config;

/**
 * Each build copies the Builder's entrance id and welcome message into a new ApiConfig.
 */
public class ApiConfig {
    private String entranceId;
    private String welcomeMessage;

    private ApiConfig() {
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public static class Builder {
        private String entranceId;
        private String welcomeMessage;

        public Builder setEntranceId(String entranceId) {
            this.entranceId = entranceId;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage;
            return this;
        }

        public ApiConfig build() {
            ApiConfig apiConfig = new ApiConfig();
            apiConfig.entranceId = entranceId;
            apiConfig.welcomeMessage = welcomeMessage;
            return apiConfig;
        }
    }
}
