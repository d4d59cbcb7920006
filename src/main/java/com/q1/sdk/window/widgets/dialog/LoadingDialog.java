/*
 * Transparent, cancellable loading dialog with a rotating spinner that starts in init and stops
 * when the window detaches; show and dismiss log each call.
 */
package com.q1.sdk.window.widgets.dialog;

import com.q1.common.util.CommLogUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.weights.RotateLoading;

/**
 * Extends the ui.base BaseDialog, not the BaseDialog in this package, so it implements
 * getLayoutResId and getPageId instead of saveData.
 */
public class LoadingDialog extends com.q1.sdk.window.ui.base.BaseDialog {
    private RotateLoading mRotateLoading;

    public LoadingDialog() {
        // getWindow is available in the constructor because the Dialog parent constructor has
        // already created the window.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void init() {
        mRotateLoading = findViewById(R.id.view_loading);
        mRotateLoading.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops only a spinner that is running, so detaching twice or before it starts does not
        // call stop again.
        if (mRotateLoading.isStart()) {
            mRotateLoading.stop();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    public String getPageId() {
        // No page id is given for this dialog.
        return null;
    }

    @Override
    public void show() {
        super.show();
        CommLogUtils.d("show loading...");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CommLogUtils.d("dismiss loading...");
    }
}
