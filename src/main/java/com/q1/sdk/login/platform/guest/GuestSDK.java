/*
 * Guest login completes at once, with no external SDK and no user step. It reports the call and
 * its success, then passes the shared platform login callback a LoginParams that carries only the
 * Guest platform constant. Every lifecycle and expansion hook is a no-op.
 */
package com.q1.sdk.login.platform.guest;

import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.report.SDKReporterUtils;

public class GuestSDK extends LoginPlatformFun {

    @Override
    public void login() {
        guestLogin();
    }

    /**
     * Call and success are reported back to back because no step in between can fail. The params
     * have no token or user id, so their getters return empty strings.
     */
    public void guestLogin() {
        SDKReporterUtils.platformCall(PlatformConstants.Guest.getPlatformTag(), FunctionConstants.LOGIN);
        SDKReporterUtils.platformSuc(PlatformConstants.Guest.getPlatformTag(), FunctionConstants.LOGIN);
        platformLoginCallback.onSucceed(new LoginParams.LoginParamsBuilder()
                .constants(getPlatform())
                .build());
    }

    @Override
    public void logout() {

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

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
    }

    /**
     * guestLogin also tags its params with this value, so the result's platform always matches the
     * registered Guest constant.
     */
    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Guest;
    }

}
