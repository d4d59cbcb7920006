/*
 * Dialog base that, after each show, notifies the layout-change listener held by ViewLayoutManager
 * if one is set.
 */
package com.q1.sdk.window.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.q1.sdk.window.ui.ViewLayoutManager;

public abstract class BaseLayoutDialog extends Dialog {

	public BaseLayoutDialog(Context context) {
		super(context);
	}

	public BaseLayoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public BaseLayoutDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void show() {
		// The listener is fetched again on each show, so one registered later still gets notified.
		// With none set, nothing happens.
		super.show();
		//Dialog show
		IViewLayoutChangeListener viewLayoutChangeListener = ViewLayoutManager.getInstance().getViewLayoutChangeListener();
		if (viewLayoutChangeListener != null) {
			viewLayoutChangeListener.onDialogShow();
		}
	}
}
