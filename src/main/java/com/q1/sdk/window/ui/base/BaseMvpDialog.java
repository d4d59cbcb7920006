/*
 * Base for presenter-backed dialogs that also act as a LifecycleOwner. The constructor inflates
 * the layout, asks the subclass for its presenter, and then creates the lifecycle registry and the
 * title and keyboard helpers. initView and initData run when the dialog is attached. Lifecycle
 * state follows the dialog: CREATED and STARTED come from the Dialog callbacks, RESUMED comes on
 * show and on gaining focus, ON_STOP is sent on losing focus, and DESTROYED is set on dismiss.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.common.app.ActivityManager;
import com.q1.common.util.StatusBarUtil;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.help.KeyboardHelp;
import com.q1.sdk.window.ui.help.TitleViewHelp;

public abstract class BaseMvpDialog<T extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {
	protected T mPresenter;
	private LifecycleRegistry mLifecycleRegistry;

	// helps
	protected TitleViewHelp mTitleViewHelp;
	protected KeyboardHelp mKeyboardHelp;

	private final Context mContext;


	public BaseMvpDialog() {
		this(ActivityManager.getInstance().getMainActivity());
	}

	public BaseMvpDialog(Context context) {
		this(context, R.style.DialogTheme);
	}

	/**
	 * initDialog and initInject run inside this constructor, before mContext and any subclass
	 * field are set, so overrides must not rely on them. The registry is created after initInject,
	 * so initInject must not use getLifecycle.
	 */
	public BaseMvpDialog(Context context, int styleTheme) {
		super(context, styleTheme);
		initDialog();
		mContext = context;

		mPresenter = initInject();
		initBase();

	}

	protected abstract T initInject();

	private void initBase() {
		mLifecycleRegistry = new LifecycleRegistry(this);

		// init help
		mTitleViewHelp = new TitleViewHelp(this);
		mKeyboardHelp = new KeyboardHelp(this);

	}


	protected void initDialog() {


		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(getLayoutResId());
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// initView runs before initData on every attach.
		initView();
		initData();

	}


	/*
	 * 焦点变化驱动生命周期：获得焦点为 ON_RESUME，失去焦点为 ON_STOP
	 * */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// get window focus , observe toast
			observeToast();
			// LifecycleObserver onResume，ON_RESUME集成修改为dialog获取焦点状态
			mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

		} else {
			// LifecycleObserver onStop，ON_stop集成修改为dialog失去焦点状态
			mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

		}


	}

	private void observeToast() {

	}

	protected abstract void initData();

	protected abstract void initView();

	protected abstract int getLayoutResId();

	/**
	 * @see #onWindowFocusChanged(boolean)
	 */
	@Override
	public void show() {
		super.show();

		// Forced to RESUMED right after show. Focus changes then move it between ON_RESUME and
		// ON_STOP.
		mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The registry is created only at the end of the constructor, so dismiss allows it to be
		// null.
		if (mLifecycleRegistry != null) {
			mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
		}
	}

	@Override
	public Lifecycle getLifecycle() {
		return mLifecycleRegistry;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dialog calls onCreate on its first show, after the constructor has finished, so the
		// registry exists here.
		mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

	}

	@Override
	protected void onStart() {
		super.onStart();
		mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same keyboard rule as BaseDialog, but done through KeyboardHelp. The event is never
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN && StatusBarUtil.isSoftShowing(ActivityManager.getInstance().getMainActivity())) {
			mKeyboardHelp.hideInput(true);
		}
		return false;
	}


}
