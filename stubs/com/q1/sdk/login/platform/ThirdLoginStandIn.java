// Shared part of the sign-in stand-ins for the Google and Facebook login platforms (outside sign-in services):
// signs in with an account id and token derived from the device, signs out, and keeps what it was asked.
package com.q1.sdk.login.platform;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ThirdLoginStandIn extends LoginPlatformFun {

    private static final List<String> RECEIVED = new ArrayList<>();

    /** Account id of the signed-in account, null when signed out. */
    private String accountId;

    /** What the stand-ins were asked, oldest first, e.g. "GOOGLE login &lt;account id&gt;". */
    public static List<String> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    private void record(String entry) {
        synchronized (RECEIVED) {
            RECEIVED.add(getPlatform() + " " + entry);
        }
    }

    @Override
    public void login() {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = Build.FINGERPRINT;
        }
        accountId = uuid(getPlatform() + ":" + device);
        record("login " + accountId);
        platformLoginCallback.onSucceed(new LoginParams.LoginParamsBuilder()
                .constants(getPlatform())
                .userId(accountId)
                .token(uuid("token:" + accountId))
                .build());
    }

    /** Signs the account out; the SDK asked for it, so nothing is reported back (as the guest platform). */
    @Override
    public void logout() {
        record("logout " + accountId);
        accountId = null;
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
