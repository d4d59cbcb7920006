/*
 * Names of request parameters. MD5 holds the parameter name "sign", not a hash.
 */
package com.q1.sdk.common.constants;

/**
 * 请求参数名
 */
public class RequestKeys {
    public static final String GAME_ID = "gameid";
    public static final String USER_ID = "userid";
    public static final String TIME = "time";
    public static final String MD5 = "sign";
    public static final String BANK_CODE = "bankcode";
}
