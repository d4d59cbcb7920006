/*
 * Builds a new dialog for a UIWindow value. The four built-in CommonUIWindow entries are checked
 * first. After that, each registered IObtain is asked in the order it was added, and the first
 * non-null result is returned. Null means no provider handled the window.
 */
package com.q1.sdk.window.ui;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIWindow;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {
	/**
	 * Static provider list shared by all callers. addObtain uses equals to keep duplicates out.
	 */
	private static List<IObtain> obtains = new ArrayList<>();

	/**
	 * 注册额外的窗口提供者，内置窗口优先
	 *
	 * @see CommonUIWindow
	 */
	public static void addObtain(IObtain obtain) {
		if (obtain == null) {
			LogUtils.w("addObtain failed, obtain is null.");
			return;
		}
		if (!obtains.contains(obtain)) {
			obtains.add(obtain);
		}
	}

	public static Object obtainClazz(UIWindow nowState, Object[] params) {
		// Built-ins are matched by identity before any provider, so a provider cannot replace
		// them. PrivacyPolicyDialog needs the callback at index 0 and an Integer at index 1.
		if (nowState == CommonUIWindow.PrivacyPolicyDialog) {
			return new PrivacyPolicyDialog((PrivacyPolicyCallback) params[0], (Integer) params[1]);
		} else if (nowState == CommonUIWindow.PrivacyConfirmationDialog) {
			return new PrivacyConfirmationDialog((PrivacyPolicyCallback) params[0]);
		} else if (nowState == CommonUIWindow.NetworkTipDialog) {
			return new NetworkTipDialog();
		} else if (nowState == CommonUIWindow.LoadingDialog) {
			return new LoadingDialog();
		}
		for (IObtain obtain : obtains) {
			Object o = obtain.obtainClazz(nowState, params);
			if (o != null) {
				return o;
			}
		}
		return null;
	}

	public interface IObtain {
		Object obtainClazz(UIWindow nowState, Object[] params);
	}
}
