/*
 * Plain int constants for login types rather than a Java enum, with -1 meaning the default.
 */
package com.unity3d.player;

class LoginTypeEnum {
    public static final int Defalut = -1;

    public static final int Google = 1;

    public static final int FaceBook = 2;

    public static final int Guest = 3;
}
