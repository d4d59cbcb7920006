package com.q1.sdk.ad.server.data;

/**
 * 广告平台初始化参数
 */
public class AdConfig {
    /**
     * adjust 应用 token
     */
    public String appToken;
}
