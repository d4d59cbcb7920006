/*
 * Int codes sent as "msgtype" in UnityMsgSender's JSON, so the receiver can tell message kinds
 * apart. Each value from 0 to 14 is used once.
 */
package com.unity3d.player;

class MsgType {
    public static final int REQUEST_PHONEDISK_WITERPOWER = 0;
    public static final int INIT_SDK = 1;
    public static final int LOGIN = 2;
    public static final int LOGOUT = 3;
    public static final int PAY = 4;
    public static final int EXIT = 5;
    public static final int Report = 6;
    public static final int ReLogin = 7;
    public static final int SDK_SWITCH_ACCOUNT = 8;
    public static final int VerifyRealName = 9;
    public static final int Misc = 10;
    public static final int AgreeSdkUserAgreement = 11;

    public static final int U8_LOGIN = 12;//u8登录
    public static final int U8_SDK_SWITCH_ACCOUNT = 13;//u8账号切换

    public static final int BindAccount = 14;//绑定三方账号
}
