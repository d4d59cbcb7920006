/*
 * A Button subclass that only forwards the XML-inflation constructor, so it can be declared in
 * layouts.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SDK 样式按钮
 */
public class BcButtonView extends Button {

    public BcButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
