/*
 * Non-cancellable dialog asking the player to update the app. The update button opens the given
 * url, or this app's Play Store listing when the url is empty. It tries the Play Store app first,
 * then any app that can view the link, then the in-app WebActivity. The close icon appears, and
 * dismisses the dialog, only when closeable is true.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.webview.WebActivity;

public class UpdateApkDialog extends Dialog {
    private String enterUrl;
    private ImageView close_update_apk;
    public UpdateApkDialog(
            final Context context, final String url, final boolean closeable) {
        super(context);
        setContentView(R.layout.q1_sdk_dialog_update_apk);
        close_update_apk = findViewById(R.id.close_update_apk);
        enterUrl = url;
        // Null or empty url falls back to this package's listing, for example
        // ...details?id=com.example.game.
        if(TextUtils.isEmpty(url)){
            enterUrl = "https://play.google.com/store/apps/details?id="
                    + ActivityManager.getInstance().getApplication().getPackageName();
        }
        // Back key and outside touches do nothing; the close icon, when shown, is the only way
        // out, and the update button leaves the dialog open.
        setCancelable(false);
        if (closeable) {
            close_update_apk.setVisibility(View.VISIBLE);
            close_update_apk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
           // GONE also removes the icon from layout, not just from view.
           close_update_apk.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_update_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 try {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse(enterUrl));
                    // Limits resolution to the Play Store app; the fallback intent below has no
                    // package set.
                    playStoreIntent.setPackage("com.android.vending");

                    // Resolves and launches with the dialog's context, unlike the last fallback,
                    // which uses the top activity.
                    if (playStoreIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(playStoreIntent);
                    } else {
                        // 备用方案 - 打开浏览器
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse(enterUrl));

                        if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(webIntent);
                        } else {
                            // Last resort when no app resolves: opens the url in WebActivity on
                            // the top activity and passes closeable along.
                            WebActivity.launch(ActivityManager.getInstance().getTopActivity(), enterUrl, closeable, false);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("更新apk跳转失败:" + e.getMessage());
                }
            }
        });
    }
}
