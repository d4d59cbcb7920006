/*
 * Second-step confirmation shown after the user declines the privacy agreement. Cancel only
 * releases this window. Confirm stores the refusal in PrivacyRepository, reports it, and dismisses
 * the dialog. It then hands control to the callback's onRefused, or exits the app when no callback
 * was given.
 */
package com.q1.sdk.window.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class PrivacyConfirmationDialog extends BaseSmallDialog {
	/**
	 * May be null, and the confirm handler checks for that. Null means it exits the app itself.
	 */
	private PrivacyPolicyCallback callback;

	public PrivacyConfirmationDialog(PrivacyPolicyCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void init() {
		title(TextManager.getTextByResId(com.q1.sdk.common.R.string.cmp_q1_bc_agreement));

		// Without a back button, the user can only leave through cancel or confirm.
		shouldShowBack(false);
		ReportApi.action("show_confirmrefuse_agreement_ui").target(ReportTarget.THINKING_SDK).track();
		TextView confirmText = findViewById(com.q1.sdk.window.R.id.tv_tip);
		confirmText.setText(TextManager.getTextByResId(com.q1.sdk.common.R.string.cmp_q1_bc_decline_tip));
		Button cancelBtn = findViewById(com.q1.sdk.window.R.id.btn_cancel_bc_ep02);
		cancelBtn.setText(TextManager.getTextByResId(com.q1.sdk.common.R.string.cmp_q1_bc_cancel));
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ReportApi.action("confirmrefuse_click_cancel_agreement").target(ReportTarget.THINKING_SDK).track();
				// 关闭协议二次确认窗口
				UIManager.getInstance().release(CommonUIWindow.PrivacyConfirmationDialog);
			}
		});
		Button confirmBtn = findViewById(com.q1.sdk.window.R.id.btn_ok_bc_ep03);
		confirmBtn.setText(TextManager.getTextByResId(com.q1.sdk.common.R.string.cmp_q1_bc_confirm));
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Both consent flags are cleared before the callback runs, so code reacting to
				// onRefused already finds the refusal stored.
				CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
				ReportApi.action("privacyNotAgree").target(ReportTarget.THINKING_SDK, ReportTarget.BC_START).track();

				CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);

				// 不同意退出游戏
				try {
					// Waits 500 ms on the click thread before dismissing. Any exception is
					// swallowed, so the exit or callback below still runs.
					Thread.sleep(500);
					PrivacyConfirmationDialog.this.dismiss();
				} catch (Exception e) {
				}
				// The callback, when present, fully replaces the app exit.
				if (callback == null) {
					AppUtils.exit();
				} else {
					callback.onRefused();
				}
			}
		});
	}

	@Override
	protected boolean isUploadSdkActions() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return ResUtils.getLayout("dialog_privacy_confirmation");
	}

	@Override
	public String getPageId() {
		return "EP";
	}
}
