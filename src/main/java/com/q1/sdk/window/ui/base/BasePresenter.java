package com.q1.sdk.window.ui.base;

/**
 * Presenter of a BaseMvpDialog.
 */
public interface BasePresenter {
}
