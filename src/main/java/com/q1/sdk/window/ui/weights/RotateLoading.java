/*
 * Indeterminate progress bar that starts hidden; start and stop switch its visibility and the flag
 * that isStart reports.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 旋转加载指示器，start 后可见并转动，stop 后隐藏
 */
public class RotateLoading extends ProgressBar {
    private boolean isStart;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // INVISIBLE rather than GONE, so the view keeps its layout space while stopped.
        setVisibility(View.INVISIBLE);
    }

    public void start() {
        isStart = true;
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        isStart = false;
        setVisibility(View.INVISIBLE);
    }

    public boolean isStart() {
        return isStart;
    }
}
