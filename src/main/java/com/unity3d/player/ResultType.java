/*
 * Result codes: 0 for failure and 1 for success. UnityMsgSender sends them as "result".
 */
package com.unity3d.player;

class ResultType {
    public static final int FAILED = 0;
    public static final int OK = 1;
}
