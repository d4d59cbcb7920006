/*
 * Shows a pay-state error with a check-Google-service button. It reports a show event when built
 * and a click event with the same code and message when pressed. Pressing it dismisses the dialog
 * and then calls CheckServiceCallback.onConfirm, so callback must be non-null.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.server.callback.CheckServiceCallback;

public class CheckServiceDialog extends Dialog {

    public CheckServiceDialog(Context context, final int errorCode, final String message, final CheckServiceCallback callback) {
        super(context);
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_show_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));
        setContentView(R.layout.q1_sdk_google_pay_tip);
        TextView tvTips = findViewById(R.id.tv_hint);
        tvTips.setText(message);

        Button btn = findViewById(R.id.btn_confirm);
        // setText(int) looks up the string resource itself, unlike AIHelperDialog, which fetches
        // the string through the context first.
        btn.setText(com.q1.sdk.common.R.string.str_check_google_service);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before onConfirm, so the tip is already closing when the callback
                // runs.
                CheckServiceDialog.this.dismiss();
                // The click field is a fixed label string, identical on every click.
                SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_click_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage", "click"}, new Object[]{errorCode, message, "检查谷歌服务"}));
                callback.onConfirm();
            }
        });
    }
}
