/*
 * Shows a pay-state message with a single confirm button. It reports a show event on construction
 * and a click event with the same code and message when confirmed. Confirming only closes the
 * dialog, because no callback is taken.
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

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, final int errorCode, final String message) {
        super(context);

        setContentView(R.layout.q1_sdk_google_pay_tip);
        // The event uses only errorCode and message, so its position relative to setContentView
        // does not change what is reported.
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_show_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));
        TextView tvTips = findViewById(R.id.tv_hint);
        tvTips.setText(message);
        Button btn = findViewById(R.id.btn_confirm);
        btn.setText(com.q1.sdk.common.R.string.str_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports. The click event carries no click field, unlike
                // CheckServiceDialog and AIHelperDialog.
                ConfirmDialog.this.dismiss();
                SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_click_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));
            }
        });
    }
}
