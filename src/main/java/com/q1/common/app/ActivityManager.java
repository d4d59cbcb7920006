/*
 * Process-wide singleton that keeps the Application and, once registered for activity callbacks,
 * tracks each created activity in creation order plus the last resumed one. Creation appends to
 * the list, resume records the top activity, and destruction removes the activity and clears the
 * top reference when it matches. getMainActivity and getTopActivity read this state under the same
 * lock the callbacks use, so a lookup never sees a half-updated list.
 */
package com.q1.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存 Application 并跟踪 Activity，init 由 SDK 启动时调用
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private Application application;
    /**
     * 已创建未销毁的 Activity，按创建顺序
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity topActivity;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        // Calling init again with the same Application returns early, so the callbacks are not
        // registered twice and each activity is not added to the list twice.
        if (this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * @return 最后创建且没有结束的 Activity（SDK 弹窗的宿主），没有时返回 null
     */
    public synchronized Activity getMainActivity() {
        // Scans from newest to oldest, so with activities [A, B] and B finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * @return 最后 onResume 的 Activity，已销毁时返回 getMainActivity()
     */
    public synchronized Activity getTopActivity() {
        // topActivity is null before any resume and after the resumed activity is destroyed, so
        // the fallback covers both cases.
        return topActivity != null ? topActivity : getMainActivity();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Clearing topActivity here stops getTopActivity from handing out a destroyed activity.
        activities.remove(activity);
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
