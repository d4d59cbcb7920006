/*
 * Builds a no-title dialog from the subclass layout in the constructor and wires the optional
 * title_view's close and back clicks to close() and back(). Each show registers the dialog with
 * ViewManagerImpl as the top one. The title helpers do nothing when the layout has no title view.
 */
package com.q1.sdk.window.widgets.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.weights.TitleView;
import com.q1.sdk.window.widgets.ViewManagerImpl;

/**
 * 带标题栏的弹窗。getLayoutId() 在构造时调用，不能依赖子类字段；init() 在首次展示时执行
 */
public abstract class TitleBaseDialog extends BaseDialog {
    private TitleView mTitleView;

    public TitleBaseDialog() {
        super();
        // The no-title feature must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Not cancelable, so the back key and outside touches do not dismiss it; it closes only
        // through the title buttons or code.
        setCancelable(false);
        mTitleView = findViewById(R.id.title_view);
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

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void show() {
        super.show();
        // Added after super.show(), so showing the dialog again moves it to the top of
        // ViewManagerImpl's list.
        ViewManagerImpl.getInstance().add(this);
    }

    protected void shouldShowBack(boolean shouldShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(shouldShow);
    }

    protected void shouldShowClose(boolean shouldShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(shouldShow);
    }

    protected void title(String title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    /**
     * The id must name a TextView in this layout; otherwise the cast or a null lookup throws.
     */
    public void setText(int id, String msg) {
        ((TextView) findViewById(id)).setText(msg);
    }

    protected void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
