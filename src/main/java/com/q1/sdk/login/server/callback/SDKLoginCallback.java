/*
 * Base login callback with a helper that reads the user type list from the user's open info JSON.
 */
package com.q1.sdk.login.server.callback;

import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKLoginCallback implements LoginFunSDK.LoginCallback {

    /**
     * Splits the usertypelist string on commas, so "a,b" gives two entries. Returns null if
     * openInfo is not JSON or lacks the key.
     */
    public String[] getUserTypeList(LoginResult result) {
        String[] usertypelist = null;
        try {
            JSONObject json = new JSONObject(result.getUserInfo().getOpenInfo());
            usertypelist = json.getString("usertypelist").split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return usertypelist;
    }

}
