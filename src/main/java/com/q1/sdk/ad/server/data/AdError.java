/*
 * Fixed code and message of an ad failure; SDKAdApi copies AdMob errors into it, and uses code 2
 * itself when no ad is ready.
 */
package com.q1.sdk.ad.server.data;

/**
 * 广告展示失败信息
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
