/*
 * Records shown dialogs in a map keyed by UIWindow, whose insertion order acts as the show stack,
 * so the last key is the newest window. Every closing path goes through release, which drops the
 * entry and dismisses the dialog only if it is still showing.
 */
package com.q1.sdk.window.ui.manager;

import android.app.Dialog;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.ui.DialogFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 窗口管理：按 UIWindow 记录已展示的窗口，后展示的在栈顶。需在主线程调用
 */
public class UIManager {
    private static final String TAG = "UIManager";

    private final LinkedHashMap<UIWindow, Dialog> windows = new LinkedHashMap<>();

    public static UIManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final UIManager INSTANCE = new UIManager();
    }

    /**
     * 通过 DialogFactory 创建窗口并展示，同一窗口已展示时先关闭旧的
     */
    public void show(UIWindow window, Object... params) {
        // Removing the old entry first matters because LinkedHashMap keeps a key's first position
        // on re-put. Without it, a re-shown window would not move to the top.
        release(window);
        Object obtain = DialogFactory.obtainClazz(window, params);
        // A null or non-Dialog result records nothing, and any earlier dialog for this window has
        // already been closed above.
        if (!(obtain instanceof Dialog)) {
            LogUtils.w(TAG, "show failed, no dialog for " + window);
            return;
        }
        Dialog dialog = (Dialog) obtain;
        windows.put(window, dialog);
        dialog.show();
    }

    /**
     * 关闭指定窗口
     */
    public void release(UIWindow window) {
        Dialog dialog = windows.remove(window);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭全部窗口
     */
    public void releaseALl() {
        // Copies the keys because release removes entries during the loop; walking from the end
        // closes the newest window first.
        List<UIWindow> keys = new ArrayList<>(windows.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            release(keys.get(i));
        }
    }

    /**
     * 关闭栈顶窗口，回到上一个窗口
     */
    public void back() {
        UIWindow top = null;
        // Ends on the last key in insertion order, the most recently shown window.
        for (UIWindow window : windows.keySet()) {
            top = window;
        }
        if (top != null) {
            release(top);
        }
    }
}
