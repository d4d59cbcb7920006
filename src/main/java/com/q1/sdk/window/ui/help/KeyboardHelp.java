/*
 * Hides the soft keyboard for the wrapped dialog's window and can also clear focus there.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘帮助类
 */
public class KeyboardHelp {
    private final Dialog mDialog;

    public KeyboardHelp(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput(boolean needClearFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden or cleared.
        View decorView = mDialog.getWindow().peekDecorView();
        if (decorView != null) {
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            if (needClearFocus) {
                decorView.clearFocus();
            }
        }
    }
}
