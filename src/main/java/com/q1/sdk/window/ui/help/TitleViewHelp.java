/*
 * Wraps a dialog reference, which it only stores.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;

/**
 * 标题栏帮助类
 */
public class TitleViewHelp {
    private final Dialog mDialog;

    public TitleViewHelp(Dialog dialog) {
        mDialog = dialog;
    }
}
