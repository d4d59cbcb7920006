package com.q1.common.reporter;

/**
 * 上报目标
 */
public enum ReportTarget {
    //SDK 数数项目
    THINKING_SDK,
    //游戏 数数项目
    THINKING_GAME,
    //冰川日志：用户行为
    BC_USER,
    //冰川日志：启动
    BC_START
}
