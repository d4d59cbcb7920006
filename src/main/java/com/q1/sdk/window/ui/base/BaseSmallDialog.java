package com.q1.sdk.window.ui.base;

/**
 * Small dialog on the main activity, for tips and confirmations.
 */
public abstract class BaseSmallDialog extends BaseDialog {

    public BaseSmallDialog() {
        super();
    }
}
