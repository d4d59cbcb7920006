/*
 * Load-failure form of AdError that adds no fields; SDKAdApi.loadAdmob builds it from the AdMob
 * load error's code and message.
 */
package com.q1.sdk.ad.server.data;

/**
 * 广告加载失败信息
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
