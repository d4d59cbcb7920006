/*
 * Runs the BC privacy-consent dialog and persists the answer in shared preferences.
 * showPrivacyPolicy checks a stored show flag and a stored agreement, and opens the window
 * module's dialog only when the flag is on and no agreement is stored. Every outcome goes through
 * callBackResult to the most recently supplied listener, and each step is also tracked as a report
 * event. reset clears the agreement so a later call prompts again.
 */
package com.q1.sdk.cmp.platform.bc.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.common.app.ActivityManager;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.ResUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.R;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;

public class PolicyManager {
    private final String TAG = PolicyManager.class.getSimpleName();

    /**
     * Preference key holding whether the user agreed; renaming it would lose consent that was
     * stored earlier.
     */
    private static final String SP_KEY_AGREE_PRIVACY = "agree_arivacy";
    /**
     * Listener from the latest showPrivacyPolicy call. The singleton keeps only one, so an earlier
     * caller stops receiving results once a later call replaces it.
     */
    private CMPListener cmpListener;

    public static PolicyManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static PolicyManager INSTANCE = new PolicyManager();
    }

    /**
     * 展示隐私
     *
     * @param isExit 拒绝隐私协议后是否退出应用
     */
    public void showPrivacyPolicy(final boolean isExit, CMPListener cmpListener) {
        this.cmpListener = cmpListener;
        // The dialog is enabled only when the stored isPrivacyPolicy value is exactly "1". A
        // missing value defaults to empty and counts as disabled, which reports PrivacyNoOpen.
        boolean isShown = TextUtils.equals(SpUtils.getString("isPrivacyPolicy", ""), "1");
        ReportApi.action("callShowPrivacy")
                .ext("isOpen",isShown)
                .ext("isExit",isExit)
                .target(ReportTarget.THINKING_SDK,ReportTarget.BC_USER)
                .track();
        if (!isShown) {
            LogUtils.w(TAG,"不展示冰川SDK的隐私弹窗");
            callBackResult(PrivacyStatus.PrivacyNoOpen);
            return;
        }

        // A remembered agreement returns PrivacyAgree at once without prompting; reset clears it.
        if (SpUtils.getBoolean(SP_KEY_AGREE_PRIVACY, false)) {
            LogUtils.d(TAG,"用户已经同意过隐私协议，不再弹出");
            callBackResult(PrivacyStatus.PrivacyAgree);
            return;
        }

        ReportApi.action("showFirstPrivacyUI")
                .target(ReportTarget.THINKING_SDK,ReportTarget.BC_USER)
                .track();
        getWindow().showPrivacyPolicy(new PrivacyPolicyCallback() {
            @Override
            public void onAgreed() {
                LogUtils.d(TAG, "用户同意隐私协议");
                ReportApi.action("privacyAgree")
                        .target(ReportTarget.THINKING_SDK,ReportTarget.BC_USER)
                        .track();
                /* 隐私不弹出 */
                callBackResult(PrivacyStatus.PrivacyAgree);
                // Stored after notifying the listener, so the next call skips the dialog.
                SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, true);
            }

            @Override
            public void onRefused() {
                LogUtils.d(TAG, "用户拒绝隐私协议");
                ReportApi.action("privacyNotAgree")
                        .target(ReportTarget.THINKING_SDK,ReportTarget.BC_USER)
                        .track();
                ToastUtils.showTips(TextManager.getTextByResId(R.string.cmp_q1_bc_decline_tip));
                /* 隐私拒绝 */
                callBackResult(PrivacyStatus.PrivacyRefuse);
                // Refusal is stored as false, so the dialog is offered again on the next call.
                SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, false);

                // With isExit, the dialog is released first, then the process exits after a 1000
                // ms delay on the main looper. The toast shown above is on screen for about a
                // second before the process ends.
                if (isExit) {
                    getWindow().releasePrivacyPolicy();

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Runtime.getRuntime().exit(0);
                            System.exit(0);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onClickUserAgreement() {
                // The stored URL is used if present; otherwise the fallback is the app's string
                // resource named Q1_BC_USER_PROTOCOL, looked up by name.
                String url = SpUtils.getString("protocalUrl", ResUtils.getStringValue(ActivityManager.getInstance().getApplication(), "Q1_BC_USER_PROTOCOL"));
                LogUtils.d(TAG, "用户点击用户协议:" + url);
                getWindow().showH5WebView(url);
            }

            @Override
            public void onClickPrivacyPolicy() {
                // Same lookup as the user agreement, using the privacyPolicyprotocalUrl key and
                // the Q1_BC_Q1_PRIVACY_POLICY resource.
                String url = SpUtils.getString("privacyPolicyprotocalUrl", ResUtils.getStringValue(ActivityManager.getInstance().getApplication(), "Q1_BC_Q1_PRIVACY_POLICY"));
                LogUtils.d(TAG, "用户点击隐私协议:" + url);
                getWindow().showH5WebView(url);
            }
        });
    }

    public void reset() {
        SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, false);
    }

    private void callBackResult(PrivacyStatus status) {
        // Statuses are compared by their numeric code. Only an agreement adds the
        // privacyAgreeCallBack event, while every status reaches the listener when one is set.
        if(status.getStatus() == PrivacyStatus.PrivacyAgree.getStatus()){
            ReportApi.action("privacyAgreeCallBack")
                    .target(ReportTarget.THINKING_SDK,ReportTarget.BC_USER)
                    .track();
        }

        if (cmpListener != null) {
            cmpListener.onAgreePolicy(status);
        }
    }


    /**
     * @return 获取窗口模块对象，未集成时返回空实现
     */
    private WindowFunSDKModule getWindow() {
        // Looked up on each call. Without the window module, an EmptyWindowFunSDK stands in, so
        // dialog and web-view calls go to an empty implementation instead of null.
        WindowFunSDKModule funSDKModule = QModuleApi.getModule("/window/Server");
        if (funSDKModule != null) {
            return funSDKModule;
        }
        return new EmptyWindowFunSDK();
    }
}
