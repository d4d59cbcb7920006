/*
 * Values for AdjustConfigData's adjustUrlStrategy field, which sits beside its separate
 * urlStrategy string.
 */
package com.q1.sdk.ad.server.data;

/**
 * adjust 数据驻留 / 域名策略
 */
public enum AdjustUrlStrategy {
    DATA_RESIDENCY_EU,
    DATA_RESIDENCY_TR,
    DATA_RESIDENCY_US,
    URL_STRATEGY_CHINA,
    URL_STRATEGY_INDIA,
    URL_STRATEGY_CN,
    URL_STRATEGY_CN_ONLY
}
