/*
 * Helpers that hide the system bars on an activity's window and judge whether the soft keyboard is
 * open from the window's visible frame.
 */
package com.q1.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏及软键盘
 */
public class StatusBarUtil {

    /**
     * 全屏：隐藏状态栏和导航栏
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY lets the bars show briefly on a swipe and hide again without clearing
        // these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 软键盘是否显示：可见区域底部高于屏幕高度的 2/3
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With a decor view 1800 px tall the threshold is 1200, so a visible bottom of 1000 counts
        // as keyboard shown and a bottom of 1800 as hidden.
        return screenHeight * 2 / 3 > rect.bottom;
    }
}
