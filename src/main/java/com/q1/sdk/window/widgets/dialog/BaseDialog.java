/*
 * Base for dialogs on the main activity. Each one receives a DialogParam through syncData and
 * routes close and back through the shared ViewManagerImpl. Every dismiss also calls saveData,
 * which is left to subclasses.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.window.server.DialogApi;
import com.q1.sdk.window.server.data.DialogParam;
import com.q1.sdk.window.widgets.ViewManagerImpl;

public abstract class BaseDialog extends Dialog implements DialogApi {
    protected DialogParam dialogParam;

    public BaseDialog() {
        super(ActivityManager.getInstance().getMainActivity());
    }

    @Override
    public void syncData(DialogParam dialogParam) {
        this.dialogParam = dialogParam;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is dismissed, so saveData must not rely on the dialog still being
        // shown.
        saveData();
    }

    protected void close() {
        ViewManagerImpl.getInstance().close();
    }

    protected void back() {
        ViewManagerImpl.getInstance().back();
    }
}
