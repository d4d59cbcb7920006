/*
 * Listener held by ViewLayoutManager, with one no-argument call, onDialogShow.
 */
package com.q1.sdk.window.ui.base;

public interface IViewLayoutChangeListener {
    void onDialogShow();
}
