/*
 * Push services a customer user can register; DataUtils maps each to AIHelp's enum.
 */
package com.q1.sdk.customer.server.data;

/**
 * 客服推送平台
 */
public enum PushPlatform {
    FIREBASE,
    APNS,
    JPUSH,
    GETUI
}
