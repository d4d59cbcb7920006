/*
 * Maps channel kinds to integer codes. CommonConfig takes CHANNEL_DEFAULT's code as its fixed
 * channelType.
 */
package com.q1.sdk.common.constants;

/**
 * 渠道类型，CHANNEL_DEFAULT 为走SDK后台下单的普通渠道
 */
public enum ChannelType {

    CHANNEL_DEFAULT(0);

    private final int chanelCode;

    ChannelType(int chanelCode) {
        this.chanelCode = chanelCode;
    }

    public int getChanelCode() {
        return chanelCode;
    }
}
