package com.q1.sdk.window.ui;

import com.q1.sdk.window.ui.base.IViewLayoutChangeListener;

/**
 * Holds the optional listener told when an SDK dialog is shown.
 */
public class ViewLayoutManager {
    private IViewLayoutChangeListener viewLayoutChangeListener;

    public static ViewLayoutManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final ViewLayoutManager INSTANCE = new ViewLayoutManager();
    }

    public IViewLayoutChangeListener getViewLayoutChangeListener() {
        return viewLayoutChangeListener;
    }
}
