/*
 * Matches a message against the constant names of this enum, using whole-string, case-sensitive
 * TextUtils.equals.
 */
package com.q1.sdk.common.constants;

import android.text.TextUtils;

/**
 * 需要上报的本地提示信息
 */
public enum LocalMsgEnum {
    ;

    public static boolean contains(String localMsg) {
        for (LocalMsgEnum localMsgEnum : values()) {
            if (TextUtils.equals(localMsgEnum.name(), localMsg)) {
                return true;
            }
        }
        return false;
    }
}
