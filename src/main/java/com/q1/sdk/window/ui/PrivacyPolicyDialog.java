/*
 * First-run privacy agreement dialog. On init it resets both consent flags in PrivacyRepository.
 * It then makes two clickable links by searching for the localized link titles inside the full
 * agreement text, and wires the agree and decline buttons. Every result goes through
 * PrivacyPolicyCallback. Agree calls onAgreed and then releases the dialog; decline calls
 * onRefused and leaves the dialog open.
 */
package com.q1.sdk.window.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class PrivacyPolicyDialog extends BaseDialog {
	public static final String TAG = "PrivacyPolicyDialog";

	private final PrivacyPolicyCallback callback;
	private int isInnerShow;

	/**
	 * The base constructor inflates the layout before these fields are assigned. That works
	 * because they are first read in init, which runs when the dialog is attached.
	 */
	public PrivacyPolicyDialog(PrivacyPolicyCallback cb, int isInnerShow) {
		callback = cb;
		this.isInnerShow = isInnerShow;
	}

	@Override
	protected int getLayoutResId() {
		return ResUtils.getLayout("dialog_privacy_policy");
	}

	@Override
	public String getPageId() {
		return "PR";
	}

	@Override
	protected void init() {
		title(TextManager.getTextByResId(R.string.cmp_q1_bc_agreement));

		shouldShowBack(false);
		ReportApi.action("show_first_pri_ui").target(ReportTarget.THINKING_SDK).track();

		// Consent is reset to "not given" each time this dialog initialises.
		CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
		CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
		TextView tvPrivacy = findViewById(ResUtils.getId("tv_protocol"));

		final String privacyContent = TextManager.getTextByResId(R.string.cmp_q1_bc_agree_content);
		String userAgreement = TextManager.getTextByResId(R.string.cmp_q1_bc_user_agreement);
		String privacyAgreement = TextManager.getTextByResId(R.string.cmp_q1_bc_privacy_policy);

		// indexOf finds only the first occurrence. Example: content "Read User Agreement and
		// Privacy Policy" with the two titles gives indexes 5 and 24, so the spans cover 5 to 19
		// and 24 to 38.
		int firstIndex = privacyContent.indexOf(userAgreement);
		int secondIndex = privacyContent.indexOf(privacyAgreement);
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		spannable.append(privacyContent);
		// If either title is missing from the translated content, the whole text is shown plain,
		// with no links.
		if (firstIndex > -1 && secondIndex > -1) {
			spannable.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					callback.onClickUserAgreement();
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
					// Both links use the fixed color resource and no underline.
					ds.setUnderlineText(false);
				}

			}, firstIndex, userAgreement.length() + firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannable.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					callback.onClickPrivacyPolicy();
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
					ds.setUnderlineText(false);
				}

			}, secondIndex, privacyAgreement.length() + secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		tvPrivacy.setText(spannable);
		// LinkMovementMethod lets the spans receive taps. The transparent highlight hides the
		// pressed background.
		tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		tvPrivacy.setHighlightColor(Color.TRANSPARENT);

		Button agreeBtn = findViewById(com.q1.sdk.window.R.id.btn_agree_bc_pr03);
		agreeBtn.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_agree));
		agreeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.d("首次同意协议:");
				if (PrivacyPolicyDialog.this.callback != null) {
					PrivacyPolicyDialog.this.callback.onAgreed();
				}
				// Released only after onAgreed has run.
				UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);
			}
		});
		Button refuseBtn = findViewById(com.q1.sdk.window.R.id.btn_refuse_bc_pr02);
		refuseBtn.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_decline));
		refuseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReportApi.action("pri_click_agreement_refuse").target(ReportTarget.THINKING_SDK).track();
				// Decline does not close this dialog. What follows is up to the callback.
				PrivacyPolicyDialog.this.callback.onRefused();
			}
		});
	}
}
