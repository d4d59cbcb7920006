/*
 * Base dialog shown during payment that asks the user either to cancel or to go and log in. The
 * hint text depends on the order's platform. Cancel reports a PAY_DIALOG_RESULT event with action
 * onCancel, hands the order to onCancelPay and closes. The next button fetches the login module
 * when clicked, reports which of two outcomes occurred, starts login for the order's platform if
 * the module exists, and closes in either case.
 */
package com.q1.sdk.pay.dialog;

import android.view.View;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.ReportConstants;

import java.util.HashMap;

public abstract class PayDialog extends BaseDialog {
    /**
     * Cached from the params at construction; init reads it to choose the hint text.
     */
    private PlatformConstants platformConstants;
    private PayParams paymentInfo;

    public PayDialog(PayParams paymentInfo) {
        super();
        // paymentInfo is dereferenced here, so the constructor needs non-null params.
        platformConstants = paymentInfo.getPlatformConstants();
        this.paymentInfo = paymentInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_base_pay;
    }

    @Override
    protected void init() {
        // Back and close controls are hidden, leaving the two buttons as the visible ways out.
        shouldShowBack(false);
        shouldShowClose(false);
        title(TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_title));
        String content;
        // Only Huawei gets its own hint; every other platform, not just GOOGLE, shows the Google
        // text.
        if (platformConstants == PlatformConstants.Huawei) {
            content = TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_huawei);
        } else {
            content = TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_google);
        }
        setText(R.id.tv_hint, content);
        setText(R.id.btn_on_cancel, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_cancel));
        setText(R.id.btn_on_next, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_go_login));
        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
    }

    public void onCancel() {
        LogUtils.w("支付流程","提示弹窗中，用户取消");

        // The report map starts from the order's extra fields, then gets message and action keys
        // that tell this cancel apart from the two onNext outcomes.
        HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
        params.put(ReportConstants.MSG, "payDialog user onCancel");
        params.put("action", "onCancel");
        SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants,
                ReportConstants.PAY_DIALOG_RESULT, params);

        if (paymentInfo != null) {
            onCancelPay(paymentInfo);
        }
        dismiss();
    }

    /**
     * 跳转登陆
     */
    public void onNext() {
        LogUtils.w("支付流程","提示弹窗中，用户登陆");
        HashMap<String, Object> params = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);

        // The module is looked up by its route string at click time, not when the dialog is built.
        LoginFunSDKModule loginModule = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        // When the lookup yields null, the dialog reports action onNext_loginManager_null and
        // closes without starting login.
        if (null == loginModule) {
            params.put(ReportConstants.MSG, "payDialog user onNext but loginManager is null");
            params.put("action", "onNext_loginManager_null");
            SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants,
                    ReportConstants.PAY_DIALOG_RESULT, params);
            dismiss();
            return;
        }
        params.put(ReportConstants.MSG, "payDialog user onNext and signIn");
        params.put("action", "onNext_signIn");
        SDKReporterUtils.track(FunctionConstants.PAY, paymentInfo.platformConstants,
                ReportConstants.PAY_DIALOG_RESULT, params);
        // Login starts for the order's platform and the dialog closes at once, without waiting for
        // the login result.
        loginModule.login(paymentInfo.getPlatformConstants());
        dismiss();
    }

    /**
     * Called from onCancel with the dialog's order after the report is tracked and before the
     * dialog is dismissed.
     */
    public abstract void onCancelPay(PayParams paymentInfo);

    public abstract void onContinuePay(PayParams paymentInfo);
}
