/*
 * BC platform implementation of the CMP functions: it hands privacy-policy display and reset to
 * the PolicyManager singleton, which owns the dialog flow and stored consent. showPrivacyPolicy
 * first moves onto the MAIN thread pool, so the dialog work starts there. The remaining lifecycle
 * and extension callbacks do nothing.
 */
package com.q1.sdk.cmp.platform.bc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.platform.bc.manager.PolicyManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.BcExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

public class BcSDK extends CmpPlatformFun implements BcExt {

    /**
     * Application context captured in appInit.
     */
    private Context mContext;

    @Override
    public void appInit(CommonConfig config, Application mContext) {
        this.mContext = mContext;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.BC;
    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        return null;
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        ThreadPoolSchedulerDef.getInstance().getPoolService()
                .threadPool(ThreadPoolType.MAIN).run(new Runnable() {
                    @Override
                    public void run() {
                        PolicyManager.getInstance().showPrivacyPolicy(privacyPolicySetting.isExit, cmpListener);
                    }
                });
    }

    @Override
    public void reset() {
        PolicyManager.getInstance().reset();
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public void init() {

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
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
