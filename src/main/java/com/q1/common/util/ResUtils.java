/*
 * Looks up resource ids by name and type in the app's own package, and reads string resources by
 * name.
 */
package com.q1.common.util;

import android.content.Context;

import com.q1.common.app.ActivityManager;

/**
 * 按名字查找资源，找不到时 id 为 0、文案为 ""
 */
public class ResUtils {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringValue(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        // getIdentifier returns 0 when nothing matches, so a missing string yields an empty string
        // rather than an exception.
        return id == 0 ? "" : context.getString(id);
    }

    public static int getId(String name) {
        // Uses the Application held by ActivityManager, so ActivityManager.init must have run
        // before this is called.
        return getIdentifier(ActivityManager.getInstance().getApplication(), name, "id");
    }

    public static int getLayout(String name) {
        return getIdentifier(ActivityManager.getInstance().getApplication(), name, "layout");
    }
}
