/*
 * Keeps shown dialogs in a list whose last element is the top. back pops that element and
 * dismisses it, and close repeats back until the list is empty.
 */
package com.q1.sdk.window.widgets;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 widgets.dialog 系列弹窗，后展示的在栈顶。需在主线程调用
 */
public class ViewManagerImpl {
    private final List<Dialog> dialogs = new ArrayList<>();

    public static ViewManagerImpl getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final ViewManagerImpl INSTANCE = new ViewManagerImpl();
    }

    /**
     * 记录已展示的弹窗
     */
    public void add(Dialog dialog) {
        // Removing first keeps duplicates out and moves a re-shown dialog to the top: adding A, B,
        // then A gives [B, A].
        dialogs.remove(dialog);
        dialogs.add(dialog);
    }

    /**
     * 关闭全部弹窗
     */
    public void close() {
        while (!dialogs.isEmpty()) {
            back();
        }
    }

    /**
     * 关闭栈顶弹窗
     */
    public void back() {
        if (dialogs.isEmpty()) {
            return;
        }
        Dialog top = dialogs.remove(dialogs.size() - 1);
        if (top.isShowing()) {
            top.dismiss();
        }
    }
}
