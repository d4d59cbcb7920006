/*
 * Base for dialogs attached to ActivityManager's main activity. The constructor does the setup: it
 * removes the window title, inflates the subclass layout, and blocks cancelling by back press or
 * outside touch. If the layout has a title_view, its close and back buttons both dismiss the
 * dialog. Subclasses fill the view in init, which runs from onCreate. The title helpers do nothing
 * when there is no title_view.
 */
package com.q1.sdk.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.app.ActivityManager;
import com.q1.sdk.common.R;

public abstract class BaseDialog extends Dialog {

    private TitleView mTitleView;

    protected abstract int getLayoutId();

    public BaseDialog() {
        super(ActivityManager.getInstance().getMainActivity());
        // requestFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId runs inside this constructor, before a subclass's own fields are
        // initialized, so its implementation must not depend on them.
        setContentView(getLayoutId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 获取标题
        mTitleView = findViewById(R.id.title_view);
        if (mTitleView != null) {
            mTitleView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTitleView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected String getText(EditText editText) {
        // Leading and trailing whitespace is stripped, so "  abc " gives "abc". A null editText
        // throws NullPointerException.
        return editText.getText().toString().trim();
    }

    protected void shouldShowClose(boolean visibility) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(visibility);
    }

    protected void shouldShowBack(boolean visibility) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(visibility);
    }

    protected void shouldShowTitle(boolean visibility) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(visibility);
    }

    protected void title(CharSequence title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    protected void title(int resId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(resId);
    }

    protected abstract void init();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void setOnClickListener(int id, View.OnClickListener listener) {
        // findViewById returns null for an id not in this layout, and this line then throws
        // NullPointerException. The setText methods below behave the same way.
        findViewById(id).setOnClickListener(listener);
    }

    public void setText(int id, CharSequence content) {
        ((TextView) findViewById(id)).setText(content);
    }

    public void setText(int id, int content) {
        ((TextView) findViewById(id)).setText(content);
    }
}
