/*
 * Base for full SDK dialogs: a window with no title that cannot be cancelled, built from the
 * subclass layout. It has an optional title bar whose close and back buttons route to UIManager.
 * Construction inflates the layout and wires the title bar; the subclass init runs later, when the
 * dialog is attached. show() refuses to display on a missing or finishing Activity and reports
 * that instead. Helpers hide the soft keyboard and show toast tips, and a tip may also record and
 * upload an error action.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StatusBarUtil;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.utils.Q1ToastUtils;
import com.q1.sdk.window.ui.weights.TitleView;

public abstract class BaseDialog extends BaseReportDialog {

	private boolean mIsUserCenter;
	private TitleView mTitleView;
	private Context mContext;

	/**
	 * Uses the main Activity that ActivityManager holds at construction time.
	 */
	public BaseDialog() {
		// 默认使用 ActivityManager 中的 MainActivity
		this(ActivityManager.getInstance().getMainActivity());
	}

	public BaseDialog(Context context) {
		super(context, R.style.DialogTheme);
		initDialog();
	}

	/**
	 * Called from the constructor, so getLayoutResId runs before any subclass field is assigned
	 * and must not depend on one. requestFeature has to come before setContentView.
	 */
	private void initDialog() {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(getLayoutResId());
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mIsUserCenter = false;
		// 初始化 titleView
		mTitleView = findViewById(getId("title_view"));
		if (mTitleView != null) {
			mTitleView.setOnCloseClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					close();
				}
			});
			mTitleView.setOnBackClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		}
	}


	/**
	 * Not active by default. Once this is called, a back key press goes to back() and is consumed;
	 * other keys pass through.
	 */
	public void onClickBackPressed() {
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					back();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// init runs here rather than in the constructor, so subclasses can use fields set in their
		// own constructors. It runs again on every attach.
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down while the soft keyboard is showing hides it and clears focus. Returning
		// false leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN && StatusBarUtil.isSoftShowing(ActivityManager.getInstance().getMainActivity())) {
			hideInput(true);
		}
		return false;
	}
	/**
	 * 隐藏软键盘键盘
	 */
	public void hideInput(boolean needClearFocus) {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		// 依赖 input 的父级元素
		View decorView = getWindow().peekDecorView();
		if (decorView != null) {
			inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
			if (needClearFocus) {
				decorView.clearFocus();
			}
		}
	}
	/**
	 * 需要子类重写
	 */
	protected abstract int getLayoutResId();

	/**
	 * 初始化
	 */
	protected abstract void init();

	protected void close() {
		// Close releases every window UIManager holds, not only this dialog.
		UIManager.getInstance().releaseALl();
	}

	protected void back() {
		UIManager.getInstance().back();
	}

	protected int getId(String name) {
		return ResUtils.getId(name);
	}

	public void setText(int resId, String msg) {
		((TextView) findViewById(resId)).setText(msg);
	}

	/**
	 * 设置关闭按钮的监听器
	 *
	 * @param mOnCloseClickListener 监听器
	 */
	public void setOnCloseClickListener(View.OnClickListener mOnCloseClickListener) {
		if (mTitleView != null) {
			mTitleView.setOnCloseClickListener(mOnCloseClickListener);
		}
	}

	/**
	 * 弹出toast提示
	 *
	 * @param tipMsg 消息内容
	 */
	public void showTipMessage(String tipMsg) {
		hideInputKey();
		Q1ToastUtils.showTips(ActivityManager.getInstance().getMainActivity(), tipMsg);
		// The page id and message are used to look up an error code. Only when one is found is it
		// added as a local action and uploaded, passing 2 to the upload call.
		String errorCode = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).getLocalErrMsgState(getPageId(), tipMsg);
		if (!TextUtils.isEmpty(errorCode)) {
			CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addLocalAction(errorCode);
			CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(2);
		}
	}



	public void hideInputKey() {
		// The keyboard is hidden only on Huawei devices, and only when the focused EditText has
		// one of the two checked input types. This happens before the toast appears.
		if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
			View view = getWindow().getDecorView().findFocus();
			if (view instanceof EditText) {
				EditText editText = (EditText) view;
				if (editText.getInputType() == 129 || editText.getInputType() == 144) {
					hideInput(true);
				}
			}
		}
	}


	/**
	 * 设置关闭按钮是否显示
	 *
	 * @param shouldShow 显示隐藏
	 */
	protected void shouldShowClose(boolean shouldShow) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.showClose(shouldShow);
	}

	/**
	 * 设置返回按钮是否显示
	 *
	 * @param shouldShow 显示隐藏
	 */
	protected void shouldShowBack(boolean shouldShow) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.showBack(shouldShow);
	}

	/**
	 * 设置返回按钮的icon
	 *
	 * @param resId 资源id
	 */
	protected void setBackIcon(int resId) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.setBackIcon(resId);
	}

	/**
	 * 是否显示标题
	 *
	 * @param visibility 标题可视状态
	 */
	protected void shouldShowTitle(boolean visibility) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.showTitle(visibility);
	}

	protected void showTitle(Boolean shouldShow) {
		if (mTitleView==null){
			return;
		}
		mTitleView.showTitle(shouldShow);
	}

	/**
	 * 设置标题
	 */
	protected void title(int res) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.setTitle(res);
	}

	/**
	 * 设置标题
	 */
	protected void title(String title) {
		if (mTitleView == null) {
			return;
		}
		mTitleView.setTitle(title);
	}

	protected TitleView getTitleView() {
		if (mTitleView == null) {
			return null;
		}
		return mTitleView;
	}

	protected void setTitleFontSize(int size) {
		if (mTitleView != null) {
			mTitleView.setTitleTextSize(size);
		}
	}

	protected void setCloseTitle(int resId) {
		if (mTitleView != null) {
			mTitleView.setCloseText(resId);
		}
	}

	/**
	 * 拦截
	 * 1.context 为空时不显示
	 * 2.Activity 正在结束时不显示
	 */
	@Override
	public void show() {
		Context context = getContext();
		// Both refusals are reported through the exception listener instead of throwing, and the
		// dialog stays hidden.
		if (context == null) {
			Q1ExceptionManager.getInstance().getExceptionListener().onSdkInvokeTimeException("BaseDialog show() context is null");
			return;
		}

		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			Q1ExceptionManager.getInstance().getExceptionListener().onSdkInvokeTimeException("BaseDialog show() activity is Finishing");
			return;
		}
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
