// Stand-in for the Unity engine's multi-window helper, which ships only with the Unity Editor.
package com.unity3d.player;

import android.app.Activity;

class MultiWindowSupport {
    private static boolean saved;

    static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    static void saveMultiWindowMode(Activity activity) {
        saved = activity.isInMultiWindowMode();
    }

    static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !saved && activity.isInMultiWindowMode();
    }
}
