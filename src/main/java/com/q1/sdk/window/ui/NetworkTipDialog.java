/*
 * Small dialog shown for network errors. It reports its display when init runs, opens the system
 * wireless settings on confirm, and releases itself through UIManager on close.
 */
package com.q1.sdk.window.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.BcButtonView;

public class NetworkTipDialog extends BaseSmallDialog {
	private BcButtonView mConfirmBtn;
	private TextView mCloseTv;

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_network_tip;
	}

	@Override
	protected void init() {
		// Tracked every time init runs, before any view is looked up.
		ReportApi.action("showNetErrorDialog").target(ReportTarget.THINKING_SDK).track();
		mConfirmBtn = findViewById(R.id.btn_confirm_bc_nw02);
		mCloseTv = findViewById(R.id.tv_close_tip_bc_nw03);
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				// Confirm leaves the dialog open while settings are shown. Only the close text
				// releases it.
				getContext().startActivity(intent);
			}
		});
		mCloseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Release goes through UIManager instead of dismiss(), so the manager removes this
				// window itself.
				UIManager.getInstance().release(CommonUIWindow.NetworkTipDialog);
			}
		});
	}

	@Override
	public String getPageId() {
		return "NW";
	}

}
