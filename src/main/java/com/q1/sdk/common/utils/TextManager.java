package com.q1.sdk.common.utils;

import com.q1.common.app.ActivityManager;

/**
 * 文案
 */
public class TextManager {

    /**
     * @param resId com.q1.sdk.common.R.string 中的文案
     * @return 当前语言的文案
     */
    public static String getTextByResId(int resId) {
        return ActivityManager.getInstance().getApplication().getString(resId);
    }
}
