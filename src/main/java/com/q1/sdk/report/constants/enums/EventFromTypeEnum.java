/*
 * Names the sources an event can come from, including an unknown source.
 */
package com.q1.sdk.report.constants.enums;

public enum EventFromTypeEnum {
    from_game_login, //游戏行为
    from_game_switch,
    from_sdk_select_account, //sdk内部选择账号
    unknown//未知
}
