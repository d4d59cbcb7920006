/*
 * Shows a pay-state error with a retry button that counts down before it can be pressed. Pressing
 * it dismisses the dialog, reports a click with the same code and message, and calls
 * RetryListener.doRetry. The TimeCount inner class drives the countdown, and it starts in the
 * constructor rather than on show.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.server.callback.RetryListener;

public class RetryDialog extends Dialog {

    private TimeCount time;
    /**
     * Kept as a field, though the click listener uses the final constructor parameter.
     */
    private RetryListener retryListener;
    private final Button retryButton;
    private final String retryText;

    public RetryDialog(Context context, final int errorCode, final String message, final RetryListener retryListener) {
        super(context);
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_show_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));
        setContentView(R.layout.q1_sdk_google_pay_tip);
        this.retryListener = retryListener;
        TextView tvTips = findViewById(R.id.tv_hint);
        tvTips.setText(message);


        retryButton = findViewById(R.id.btn_confirm);
        // The resource must be plain text, because the CharSequence returned by getText is cast to
        // String.
        retryText = (String) context.getText(com.q1.sdk.common.R.string.str_retry);
        // Initial label, shown before the first tick replaces it.
        retryButton.setText(retryText + "(3s)");
        // Counts four seconds in one-second steps. Remaining milliseconds are divided by 1000 with
        // integer division, so 2999 ms shows (2s).
        time = new TimeCount(4000, 1000);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetryDialog.this.dismiss();
                SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.BC, "pay_state_click_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));
                retryListener.doRetry();
            }
        });
        // Starts now, so the countdown also runs while the dialog is not yet shown.
        time.start();


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Inner, non-static class so it can update retryButton and retryText directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button becomes clickable again only in onFinish.
            retryButton.setEnabled(false);
            retryButton.setText(retryText + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            retryButton.setEnabled(true);
            // Drops the seconds suffix, leaving the plain retry label.
            retryButton.setText(retryText);
        }
    }
}
