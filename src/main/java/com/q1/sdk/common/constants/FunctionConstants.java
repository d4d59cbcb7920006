/*
 * Pairs each function module with an integer code and a lowercase tag. The code is the key of
 * CommonConfig's function config map. findTagByFun maps a tag back to its constant.
 */
package com.q1.sdk.common.constants;

import android.text.TextUtils;

/**
 * 功能模块，code 为功能配置的 key，tag 为上报及动态调用使用的模块名
 */
public enum FunctionConstants {

    LOGIN(1, "login"),
    PAY(2, "pay"),
    PUSH(3, "push"),
    SHARE(4, "share"),
    EXPAND(5, "expand"),
    UNITED(6, "united"),
    WINDOW(7, "window"),
    CUSTOMER(8, "customer"),
    AD(9, "ad"),
    CMP(10, "cmp");

    private final int functionCode;
    private final String functionTag;

    FunctionConstants(int functionCode, String functionTag) {
        this.functionCode = functionCode;
        this.functionTag = functionTag;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public String getFunctionTag() {
        return functionTag;
    }

    /**
     * 根据模块名查找功能模块，找不到返回 null
     */
    public static FunctionConstants findTagByFun(String fun) {
        // Scans in declaration order with exact, case-sensitive TextUtils.equals. A null argument
        // matches no tag, so the result is null.
        for (FunctionConstants constants : values()) {
            if (TextUtils.equals(constants.functionTag, fun)) {
                return constants;
            }
        }
        return null;
    }
}
