package com.q1.sdk.common.utils;

/**
 * 按名字查找资源，即 com.q1.common.util.ResUtils
 */
public class ResUtils extends com.q1.common.util.ResUtils {
}
