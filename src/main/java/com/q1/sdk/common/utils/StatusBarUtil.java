package com.q1.sdk.common.utils;

/**
 * 状态栏及软键盘，即 com.q1.common.util.StatusBarUtil
 */
public class StatusBarUtil extends com.q1.common.util.StatusBarUtil {
}
