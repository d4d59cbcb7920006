/*
 * Holds one immutable SDK configuration and a static pointer to the most recently built one.
 * CommonConfigBuilder collects function configs and flags, and build() constructs an instance and
 * makes it current. After that, the static getters read the current instance. Before any build(),
 * they return an empty map, false and 0.
 */
package com.q1.sdk.common.config;

import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK 通用配置
 * <p>
 * 由 CommonConfigBuilder.build() 生成，生成的配置即为当前配置，静态方法读取当前配置
 */
public class CommonConfig {

    /**
     * Written only by build(). A later build() replaces it.
     */
    private static CommonConfig sCommonConfig;

    /**
     * 功能配置，key 为 FunctionConstants.getFunctionCode()
     */
    private final Map<Integer, FunctionConfig> functionConfigs;
    private final boolean needShowToast;
    private final int logLevel;
    private final boolean canForceBinding;
    private final boolean debug = false;
    private final boolean evade = false;
    /**
     * 0 正式环境，1 审核环境，其他为测试环境
     */
    private final int environment = 0;
    private final int channelType = ChannelType.CHANNEL_DEFAULT.getChanelCode();

    private CommonConfig(CommonConfigBuilder builder) {
        // Copied into a new map and wrapped as unmodifiable. Later builder calls therefore do not
        // change this config, and callers cannot change it either.
        this.functionConfigs = Collections.unmodifiableMap(new HashMap<>(builder.functionConfigs));
        this.needShowToast = builder.needShowToast;
        this.logLevel = builder.logLevel;
        this.canForceBinding = builder.canForceBinding;
    }

    public static CommonConfig getCommonConfig() {
        return sCommonConfig;
    }

    public static Map<Integer, FunctionConfig> getFunctionConfigs() {
        // Returns an empty map before build(), so callers can look up codes without a null check.
        return sCommonConfig == null ? Collections.<Integer, FunctionConfig>emptyMap() : sCommonConfig.functionConfigs;
    }

    public static boolean isDebug() {
        // debug is the constant false, so this returns false whether or not a config was built.
        return sCommonConfig != null && sCommonConfig.debug;
    }

    public static boolean isEvade() {
        return sCommonConfig != null && sCommonConfig.evade;
    }

    public static int getEnvironment() {
        // Yields 0 before build() and also after it, since environment is fixed at 0.
        return sCommonConfig == null ? 0 : sCommonConfig.environment;
    }

    public int getChannelType() {
        return channelType;
    }

    public boolean isNeedShowToast() {
        return needShowToast;
    }

    public static class CommonConfigBuilder {
        private final Map<Integer, FunctionConfig> functionConfigs = new HashMap<>();
        private boolean needShowToast;
        private int logLevel;
        private boolean canForceBinding;

        public CommonConfigBuilder() {
        }

        public CommonConfigBuilder addFunctionConfig(FunctionConstants fun, FunctionConfig config) {
            // Keyed by function code, so a second config for the same FunctionConstants replaces
            // the first.
            functionConfigs.put(fun.getFunctionCode(), config);
            return this;
        }

        public CommonConfigBuilder needShowToast(boolean needShowToast) {
            this.needShowToast = needShowToast;
            return this;
        }

        public CommonConfigBuilder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public CommonConfigBuilder canForceBinding(boolean canForceBinding) {
            this.canForceBinding = canForceBinding;
            return this;
        }

        /**
         * 生成配置并设为当前配置
         */
        public CommonConfig build() {
            // Each call creates a fresh instance and makes it current. Instances returned earlier
            // keep their values but are no longer read by the static getters.
            sCommonConfig = new CommonConfig(this);
            return sCommonConfig;
        }
    }
}
