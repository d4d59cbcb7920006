/*
 * Builds a horizontal title bar in code from three text views: a back link, a centered title and a
 * close link. The constructor creates each one through createItem, which applies 8dp padding, a
 * 15sp size, the given color and optional text. The title is then restyled as single-line,
 * ellipsized and 18sp. Callers attach clicks with the two listener setters and toggle each item
 * with the show methods.
 */
package com.q1.sdk.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.sdk.common.R;

/**
 * 标题栏：返回、标题、关闭
 */
public class TitleView extends LinearLayout {
    protected final TextView mBackView;
    protected final TextView mTitleView;
    protected final TextView mCloseView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBackView = createItem(context, R.string.q1_sdk_back, R.color.q1_sdk_link);
        // Text resource 0 makes createItem skip setText, so the title stays empty until setTitle
        // is called.
        mTitleView = createItem(context, 0, R.color.q1_sdk_text);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCloseView = createItem(context, R.string.q1_sdk_close, R.color.q1_sdk_link);
        // 关闭按钮由界面按需显示（showClose），须作答的弹窗（隐私协议）没有关闭
        mCloseView.setVisibility(INVISIBLE);
        addView(mBackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the space left between back and close, so a
        // long title ellipsizes instead of pushing either link out of the bar.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCloseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createItem(Context context, int textResId, int colorResId) {
        TextView textView = new TextView(context);
        // Converts 8dp to pixels for the screen density, e.g. 16px at density 2.0; the int cast
        // drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(colorResId));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (textResId != 0) {
            textView.setText(textResId);
        }
        return textView;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    /**
     * 隐藏时仍占位，标题保持居中
     */
    public void showBack(boolean show) {
        mBackView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showClose(boolean show) {
        mCloseView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showTitle(boolean show) {
        mTitleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }
}
