/*
 * Tells the player that Google Play services is too old and offers an update button. The button
 * opens the services listing in the Play Store app, or in any app that can view the link, and then
 * closes the dialog. openPlayStore is static and launches from the top activity rather than the
 * dialog's context, so it can be called without a dialog instance.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;

/**
 * 提示玩家Google Service版本过低并引导更新的对话框
 *
 */
public class BillingServiceUpdateDialog extends Dialog {

    private static final String TAG = "BillingServiceUpdateDialog";

    public BillingServiceUpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.q1_sdk_google_pay_tip);
        TextView tvTips = findViewById(R.id.tv_hint);
        tvTips.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_lower));
        Button btn = findViewById(R.id.btn_confirm);
        btn.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_update));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG + "玩家点击了跳转到Google Service更新");
                // openPlayStore catches ActivityNotFoundException itself, so dismiss still runs
                // when nothing opens.
                openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                dismiss();
            }
        });
        // Cancelling only logs; no store page is opened.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                LogUtils.i(TAG + "玩家取消了Google Service更新");
            }
        });
    }

    public static void openPlayStore(String url) {
        try {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            // 尝试打开Google Play
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse(url));
            // Setting the package limits resolution to the Play Store app instead of any app that
            // handles the link.
            playStoreIntent.setPackage("com.android.vending");

            // resolveActivity returns null when no installed app handles the intent, so
            // startActivity is skipped rather than called blindly.
            if (playStoreIntent.resolveActivity(topActivity.getPackageManager()) != null) {
                topActivity.startActivity(playStoreIntent);
            } else {
                // 备用方案 - 打开浏览器
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(url));

                // If neither the store nor any viewer resolves, nothing opens and nothing is
                // logged.
                if (webIntent.resolveActivity(topActivity.getPackageManager()) != null) {
                    topActivity.startActivity(webIntent);
                }
            }
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG + "跳转Play商店失败:" + e.getMessage());
        }
    }
}
