package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 隐私协议展示设置
 */
public class PrivacyPolicySetting {
    /**
     * 展示的平台
     */
    public PlatformConstants[] platformConstants = new PlatformConstants[]{PlatformConstants.BC};
    /**
     * 用户拒绝协议是否默认退出
     */
    public boolean isExit;
}
