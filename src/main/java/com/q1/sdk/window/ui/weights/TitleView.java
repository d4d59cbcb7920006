/*
 * Adds setters on the inherited back, title and close views of the common title bar.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 窗口模块的标题栏，在通用标题栏上加返回图标、标题字号和关闭文字的设置
 */
public class TitleView extends com.q1.sdk.common.view.TitleView {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackIcon(int resId) {
        mBackView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitleTextSize(int size) {
        // The size is applied in sp units, so it scales with the user's font setting.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCloseText(int resId) {
        mCloseView.setText(resId);
    }
}
