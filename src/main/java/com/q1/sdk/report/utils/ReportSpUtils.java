/*
 * Keeps report-related local records: a start counter held in the AppRepository cache, a
 * first-launch flag and tester switches read through Q1CacheUtils, and a per-process flag in a
 * static field. When nothing is stored, reads fall back to defaults: 1 for isFirst, an empty
 * string for checkID, and false for both debug switches.
 */
package com.q1.sdk.report.utils;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.report.repository.AppRepository;

/**
 * 上报相关的本地记录
 */
public class ReportSpUtils {

    private static final String SP_KEY_IS_FIRST = "SP_KEY_REPORT_IS_FIRST";
    private static final String SP_KEY_CHECK_ID = "SP_KEY_REPORT_CHECK_ID";
    private static final String SP_KEY_DEBUG = "SP_KEY_REPORT_DEBUG";
    private static final String SP_KEY_THINKING_DEBUG = "SP_KEY_REPORT_THINKING_DEBUG";

    //本进程是否还未上报过启动
    private static boolean firstRun = true;

    /**
     * 启动次数
     */
    public static int getStartNum() {
        return CacheFactory.obtainRepository(AppRepository.class).getStartCount();
    }

    public static void saveStartNum() {
        AppRepository appRepository = CacheFactory.obtainRepository(AppRepository.class);
        // Increments by reading the stored count and writing it back plus one, so 4 becomes 5.
        appRepository.setStartCount(appRepository.getStartCount() + 1);
    }

    /**
     * 是否首次启动：1 是，0 否
     */
    public static int isFirst() {
        Integer first = Q1CacheUtils.getSPreferencesData(SP_KEY_IS_FIRST, Integer.class);
        // A missing value means nothing has been saved yet, so it counts as a first launch (1);
        // after saveFirst(0), later calls return 0.
        return first == null ? 1 : first;
    }

    public static void saveFirst(int first) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_IS_FIRST, first);
    }

    /**
     * 本进程第一次调用时为 true，之后为 false
     */
    public static synchronized boolean isFirstRun() {
        // Reading and clearing both happen under the class lock, so among concurrent callers in
        // this process exactly one sees true.
        boolean result = firstRun;
        firstRun = false;
        return result;
    }

    /**
     * 测试工具：checkid，空为关闭
     */
    public static String checkID() {
        String checkID = Q1CacheUtils.getSPreferencesData(SP_KEY_CHECK_ID, String.class);
        return checkID == null ? "" : checkID;
    }

    /**
     * 测试工具：内测工具开关
     */
    public static boolean debug() {
        Boolean debug = Q1CacheUtils.getSPreferencesData(SP_KEY_DEBUG, Boolean.class);
        // Both null and false yield false, so the switch is on only when true was stored.
        return debug != null && debug;
    }

    /**
     * 测试工具：数数 debug 模式开关
     */
    public static boolean thinkingDebug() {
        Boolean debug = Q1CacheUtils.getSPreferencesData(SP_KEY_THINKING_DEBUG, Boolean.class);
        return debug != null && debug;
    }
}
