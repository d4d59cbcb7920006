/*
 * Sends SDK results back to the Unity side. Each public method builds a flat array of alternating
 * keys and values, starting with "msgtype" from MsgType and usually "result", with null strings
 * turned into "". It passes that array to sendPairs. sendPairs makes a JSON object string with
 * GetJsonStr and, unless the string is empty, delivers it to the "SdkCallUnityBack" method of the
 * "DontDestroyOnLoadScript" object.
 */
package com.unity3d.player;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONStringer;

public class UnityMsgSender {

    public static void SendVerifyRealName(int result, String msg) {
        // The result is passed through as given and is not checked against ResultType.
        sendPairs(new Object[]{"msgtype", MsgType.VerifyRealName, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendMisc(String type, String id, String msg) {
        id = toDefaultString(id);
        type = toDefaultString(type);
        msg = toDefaultString(msg);
        // type, id and msg are already defaulted, so the second toDefaultString calls change
        // nothing. id goes under "msg1", msg under "msg2", and result is always OK.
        sendPairs(new Object[]{"msgtype", MsgType.Misc, "type", type, "result", ResultType.OK,
                "msg1", toDefaultString(id), "msg2", toDefaultString(msg)});
    }

    public static void sendPhoneDiskPowerResult(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.REQUEST_PHONEDISK_WITERPOWER, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendInit(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.INIT_SDK, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendUserAgreement(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.AgreeSdkUserAgreement, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendU8LoginSucess(String openId, String sdkToken, String nick, String u8UserId,
                                         String u8UserName, String u8timesTamp, String u8extension) {
        // Carries the fields of a plain login plus the u8 fields, under msgtype U8_LOGIN. The key
        // spellings, such as "u8timesTamp", must match what the receiver reads.
        sendPairs(new Object[]{"msgtype", MsgType.U8_LOGIN, "result", ResultType.OK, "msg", toDefaultString("登陆成功"),
                "userId", toDefaultString(openId), "token", toDefaultString(sdkToken), "userName", toDefaultString(nick),
                "u8UserId", toDefaultString(u8UserId), "u8UserName", toDefaultString(u8UserName)
                , "u8timesTamp", toDefaultString(u8timesTamp), "u8extension", toDefaultString(u8extension)});
    }

    public static void sendLoginSucess(String openId, String sdkToken, String nick, int loginType) {
        // loginType is sent as the int it is given.
        sendPairs(new Object[]{"msgtype", MsgType.LOGIN, "result", ResultType.OK, "loginType", loginType, "msg", toDefaultString("登陆成功"),
                "userId", toDefaultString(openId), "token", toDefaultString(sdkToken), "userName", toDefaultString(nick)});
    }

    public static void sendLoginFailed(String msg, String reason, String devMessage, String devCode) {
        // Failure shares msgtype LOGIN with success and is told apart by result FAILED plus the
        // reason and developer fields.
        sendPairs(new Object[]{"msgtype", MsgType.LOGIN, "result", ResultType.FAILED, "msg", toDefaultString(msg),
                "reason", toDefaultString(reason), "devMessage", toDefaultString(devMessage), "devCode", toDefaultString(devCode)});
    }

    public static void sendBindAccountSucess(String openId, int loginType) {
        // On a successful bind, the openId travels under "msg".
        sendPairs(new Object[]{"msgtype", MsgType.BindAccount, "result", ResultType.OK, "loginType", loginType, "msg", toDefaultString(openId)});
    }

    public static void sendBindAccountFailed(String msg, String reason, String devMessage, String devCode) {
        sendPairs(new Object[]{"msgtype", MsgType.BindAccount, "result", ResultType.FAILED, "msg", toDefaultString(msg),
                "reason", toDefaultString(reason), "devMessage", toDefaultString(devMessage), "devCode", toDefaultString(devCode)});
    }

    public static void sendU8SwitchSucess(String openId, String sdkToken, String nick, String u8UserId,
                                          String u8UserName, String u8timesTamp, String u8extension) {
        sendPairs(new Object[]{"msgtype", MsgType.U8_SDK_SWITCH_ACCOUNT, "result", ResultType.OK, "msg", toDefaultString("切换账号成功"),
                "userId", toDefaultString(openId), "token", toDefaultString(sdkToken), "userName", toDefaultString(nick),
                "u8UserId", toDefaultString(u8UserId), "u8UserName", toDefaultString(u8UserName)
                , "u8timesTamp", toDefaultString(u8timesTamp), "u8extension", toDefaultString(u8extension)});
    }

    public static void sendSwitchSucess(String openId, String sdkToken, String nick, int loginType) {
        sendPairs(new Object[]{"msgtype", MsgType.SDK_SWITCH_ACCOUNT, "result", ResultType.OK, "loginType", loginType, "msg", toDefaultString("切换账号成功"),
                "userId", toDefaultString(openId), "token", toDefaultString(sdkToken), "userName", toDefaultString(nick)});
    }

    public static void sendSwitchFailed(String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.SDK_SWITCH_ACCOUNT, "result", ResultType.FAILED, "msg", toDefaultString(msg)});
    }

    public static void sendLogout(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.LOGOUT, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendRelogin(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.ReLogin, "result", result, "msg", toDefaultString(msg)});
    }

    public static void sendExit(int result) {
        // The only message with no "msg" key, carrying just msgtype and result.
        sendPairs(new Object[]{"msgtype", MsgType.EXIT, "result", result});
    }

    public static void sendPay(int result, String msg, String reason, String devMessage, String devCode) {
        sendPairs(new Object[]{"msgtype", MsgType.PAY, "result", result, "msg", toDefaultString(msg),
                "reason", toDefaultString(reason), "devMessage", toDefaultString(devMessage), "devCode", toDefaultString(devCode)});
    }

    public static void sendReport(int result, String msg) {
        sendPairs(new Object[]{"msgtype", MsgType.Report, "result", result, "msg", toDefaultString(msg)});
    }

    /**
     * Reads pairs for i from 0 to args.length / 2, so an odd trailing element is dropped.
     * {"msgtype",4,"result",1,"msg","x"} gives {"msgtype":4,"result":1,"msg":"x"}.
     */
    public static String GetJsonStr(Object[] args) {

        try {
            JSONStringer jsonStr = new JSONStringer();
            jsonStr.object();
            for (int i = 0; i < args.length / 2; ++i) {
                // A key that is not a String throws ClassCastException, and the catch below turns
                // that into "".
                String key = (String) args[2 * i + 0];
                Object value = args[2 * i + 1];
                // Dispatches on the runtime type so each boxed value reaches the matching
                // JSONStringer overload.
                if (value instanceof Integer) {
                    jsonStr.key(key).value((int) value);
                } else if (value instanceof Double) {
                    jsonStr.key(key).value((double) value);
                } else if (value instanceof Float) {
                    jsonStr.key(key).value((float) value);
                } else if (value instanceof Long) {
                    jsonStr.key(key).value((long) value);
                } else if (value instanceof Boolean) {
                    jsonStr.key(key).value((boolean) value);
                } else if (value instanceof String) {
                    jsonStr.key(key).value((String) value);
                } else if (value instanceof JSONArray) {
                    jsonStr.key(key).value((JSONArray) value);
                } else if (value instanceof List) {
                    jsonStr.key(key).value((List) value);
                } else {
                    // Null values and unhandled types are written as a fixed placeholder string,
                    // so the key is still present.
                    jsonStr.key(key).value("<tamperer>");
                }
            }
            jsonStr.endObject();
            return jsonStr.toString();

        } catch (Exception e) {
        }
        // Any exception ends up here, and sendPairs treats the empty result as nothing to send.
        return "";
    }

    private static void sendPairs(Object[] args) {
        String jsonStr = GetJsonStr(args);
        // An empty string means GetJsonStr failed, so the message is dropped without any error.
        if (TextUtils.isEmpty(jsonStr)) return;

        send(jsonStr);
    }

    private static void send(String msg) {
        // The object and method names must match the Unity scene exactly for the message to
        // arrive.
        UnityPlayer.UnitySendMessage("DontDestroyOnLoadScript", "SdkCallUnityBack", msg);
    }

    /**
     * Maps null to "", so JSON fields are never null strings.
     */
    private static String toDefaultString(String str) {
        return str == null ? "" : str;
    }
}
