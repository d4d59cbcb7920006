/*
 * Int codes for game lifecycle report events, numbered 1 to 15. Each value is used once, from the
 * update start and end through login, role, payment, renaming and VIP level changes.
 */
package com.unity3d.player;

class ReportType {
    public static final int StartUpdate = 1;
    public static final int EndUpdate = 2;
    public static final int SDKLoginSucess = 3;
    public static final int SDKLoginFailed = 4;
    public static final int VerifyUserSucess = 5;
    public static final int VerifyUserFailed = 6;
    public static final int SelectServer = 7;
    public static final int CreatRole = 8;
    public static final int LoginSucess = 9;
    public static final int LoginFailed = 10;
    public static final int RoleLevelUp = 11;
    public static final int ExitGame = 12;
    public static final int PaySucess = 13;
    public static final int ChangeName = 14;
    public static final int VipLevelChange = 15;
}
