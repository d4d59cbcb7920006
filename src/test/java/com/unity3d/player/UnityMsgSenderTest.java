package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class UnityMsgSenderTest {

    @Test
    public void loginFailureReachesUnityAsOneJsonMessage() throws Exception {
        UnityMsgSender.sendLoginFailed("failed", null, "dev", "1005");

        List<String> messages = UnityPlayer.messages();
        String last = messages.get(messages.size() - 1);
        assertEquals("DontDestroyOnLoadScript.SdkCallUnityBack", last.substring(0, last.indexOf(' ')));
        JSONObject json = new JSONObject(last.substring(last.indexOf(' ') + 1));
        assertEquals(MsgType.LOGIN, json.getInt("msgtype"));
        assertEquals(ResultType.FAILED, json.getInt("result"));
        assertEquals("", json.getString("reason"));
        assertEquals("1005", json.getString("devCode"));
    }
}
